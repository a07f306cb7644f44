/*
 * Connects the service framework to an intercom system through the native AlphaNetWrapper library,
 * then turns that library's callbacks into a component tree, a status list and events. init
 * registers this object as the library's message listener, and connect runs InitServer under a
 * 5-second timeout, starts the monitor and blocks until HandleAllStationsAdded arrives or 30
 * seconds pass. Each callback reaches onMsg as a "type|method|xml" string. Node and station
 * messages fill nodeList and stationList, and HandleAllStationsAdded rebuilds deviceList from
 * them. Station messages update each station's IOStatusType and send events to the listener
 * through the two makeEvent overloads.
 */
package ss.ts.sp.stentofon.xe1;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ss.ts.common.object.service.ServiceInfo;
import ss.ts.common.ssm.object.component.Channel;
import ss.ts.common.ssm.object.component.ChannelList;
import ss.ts.common.ssm.object.component.ChannelWrapper;
import ss.ts.common.ssm.object.component.Component;
import ss.ts.common.ssm.object.component.ComponentList;
import ss.ts.common.ssm.object.event.Command;
import ss.ts.common.ssm.object.event.Event;
import ss.ts.common.ssm.object.query.Status;
import ss.ts.common.ssm.object.query.StatusList;
import ss.ts.common.ssm.type.CommandResult;
import ss.ts.common.ssm.type.EventType;
import ss.ts.sp.IService;
import ss.ts.sp.IServiceListener;
import ss.ts.sp.stentofon.xe1.dlls.AlphaNetWrapper;
import ss.ts.sp.stentofon.xe1.impl.Node;
import ss.ts.sp.stentofon.xe1.impl.Station;
import ss.ts.sp.stentofon.xe1.type.DeviceType;
import ss.ts.sp.stentofon.xe1.type.IOStatusType;
import ss.ts.sp.stentofon.xe1.xml.CallRequest;
import ss.ts.sp.stentofon.xe1.xml.NodeConnection;
import ss.ts.sp.stentofon.xe1.xml.NodeInfoReceived;
import ss.ts.sp.stentofon.xe1.xml.StationConnection;
import ss.ts.sp.stentofon.xe1.xml.StationState;
import ss.ts.stentofon.xe1.connectionmanager.ConnectionManager;
import ss.ts.stentofon.xe1.connectionmanager.StateValue;
import ss.ts.tools.xml.ConverterXML;

/**
 * <p>
 * <b>Service</b>
 * </p>
 * <p>
 * 독립적인 외부장치에 대해 동작하는 PBX servicer.
 * </p>
 */
public class Service extends IService implements AlphaNetWrapper.MsgListener{

    private final Logger logger = LoggerFactory.getLogger(this.getClass().getPackage().getName());
    /**
     * Only checkConnection, setConnectState and the HandleTCPDown branch of onMsg assign this.
     * connect reads it after its wait and returns it, and connect refuses to start while it is
     * true.
     */
    private Boolean connectState = false;
    /**
     * Made anew by each connect() before the monitor starts, so that each connect() waits for its
     * own HandleAllStationsAdded.
     */
    private CountDownLatch initServerLatch = new CountDownLatch(1);
    /**
     * Rebuilt from nodeList and stationList each time HandleAllStationsAdded arrives, and returned
     * as-is by getComponentList.
     */
    private ComponentList deviceList = new ComponentList();
    /**
     * Keyed by the node number from HandleNodeInfoReceived. A second message for the same node
     * replaces the earlier Node, and the insertion order decides the device order in deviceList.
     */
    private Map<String, Node> nodeList = new LinkedHashMap<String, Node>();
    /**
     * Keyed by the station's DIRNO text. The connect, disconnect and call handlers look stations
     * up with keys of the form "Node 1, DirNo 101", and getsID splits keys of that form.
     */
    private Map<String, Station> stationList = new LinkedHashMap<String, Station>();
    /**
     * Created in init and used by the HandleNodeUp and HandleNodeStationsAdded branches of onMsg,
     * so init must run before those messages arrive.
     */
    private ConnectionManager cm;

    // 생성자
    public Service(ServiceInfo conninfo, IServiceListener listener) {
        super(conninfo, listener);
    }

    /**
     * 초기 설정 함수
     */
    @Override
    public boolean init() {
        // Clears the three collections first, so a second init starts from empty maps. Initialize
        // receives this object, which makes onMsg the target of the library's callbacks. A new
        // ConnectionManager is created even when Initialize fails, and the boolean result reports
        // the failure.
        cleanup();
        // Dll 초기화
        Boolean initializeState = AlphaNetWrapper.INSTANCE.Initialize(this);
        if (!initializeState) logger.error("init - init failed");
        cm = new ConnectionManager(this);
        return initializeState;
    }

    /* 내부 자원 초기화 */
    public void cleanup() {
        // Only the collections are cleared. connectState, the latch and cm keep their values.
        deviceList.clear();
        nodeList.clear();
        stationList.clear();
    }

    /*
     * DLL initServer
     * initServer 호출은 5초 timeout으로 실행하고, 성공하면 monitor를 시작한 뒤
     * HandleAllStationsAdded 수신까지 최대 30초 대기함.
     */

    @Override
    public boolean connect() {
        try {
            // connectState is a Boolean and is unboxed here. A connect made while it is still true
            // only logs and returns false.
            if (!connectState) {
                Boolean initServerState = null;
                // InitServer runs on a separate single thread so that a call which never returns
                // cannot block connect for more than 5 seconds. The ip and port values must be
                // strings in the connection map, and the port must parse as an int.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Future<Boolean> future = executor.submit(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        Boolean r = AlphaNetWrapper.INSTANCE.InitServer((String) conninfo.getConnection().get("ip"), Integer.parseInt((String) conninfo.getConnection().get("port")));
                        logger.debug("connect - AlphaNetWrapper.INSTANCE.InitServer - Callable : {}",r);
                        return r;
                    }
                });
                try {
                    // A timeout, an exception inside InitServer or a bad port all end here in the
                    // catch and return false. The finally block runs in every case.
                    initServerState = future.get(5, TimeUnit.SECONDS);
                } catch (Exception e) {
                    logger.error("connect - AlphaNetWrapper.INSTANCE.InitServer - exception call method : {}",e.getMessage());
                    return false;
                } finally {
                    // shutdownNow interrupts the worker thread. After a timeout the result is no
                    // longer awaited.
                    executor.shutdownNow();
                    logger.debug("connect - AlphaNetWrapper.INSTANCE.InitServer - executor shutdown now");
                }
                
                if(initServerState) {
                    //initServer success
                    // Dll monitor intialize
                    initServerLatch = new CountDownLatch(1);
                    // The fresh latch must exist before StartMonitor runs, because the
                    // HandleAllStationsAdded branch of onMsg counts down whichever latch is
                    // current. The boolean that await returns is not checked, so connect continues
                    // the same way after a timeout.
                    AlphaNetWrapper.INSTANCE.StartMonitor();
                    // initServerLatch wait
                    initServerLatch.await(30, TimeUnit.SECONDS);
                    
                    // connect never sets connectState itself. It returns whatever checkConnection,
                    // setConnectState or onMsg left there by the end of the wait, which can be
                    // false even after a successful InitServer.
                    return connectState;
                }else {
                    // fail
                    logger.error("connect - Fail to initServer");
                }
            } else
                logger.error("connect - Not Finished disconnect");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void disconnect() {
        // The native Disconnect is called only while connectState is true. This method does not
        // reset connectState, so a following connect still refuses until another path clears it.
        if (connectState) {
            AlphaNetWrapper.INSTANCE.Disconnect();
        }
        logger.debug("disconnect - connectState : " + connectState);
    }

    @Override
    public void setFilePath(String path, String uri) {

    }

    @Override
    public void setDataPath(String path) {

    }

    @Override
    public void checkConnection() {
        // When the library reports the link down, connectState is already false, so disconnect
        // only logs here. connect then runs the full InitServer, monitor and wait sequence again.
        connectState = AlphaNetWrapper.INSTANCE.ChkConnection();
        if (!connectState) {
            disconnect();
            connect();
        }
        logger.debug("checkConnect - connectState :" + connectState);        
    }

    @Override
    public CommandResult sendCommand(Command command) {
        return null;
    }

    @Override
    public StatusList sendQuery() {
        // Builds one Status per known station, in stationList insertion order, from the
        // IOStatusType that the message handlers keep up to date.
        StatusList statuses = new StatusList();
        for(String key : stationList.keySet()) {
            Station mStation = stationList.get(key);
            Status status = new Status();
            // The id has the form serviceId/node/dir, which matches the channel ids built under
            // HandleAllStationsAdded. For example node "1" and dir "101" give "<id>/1/101".
            status.setId(getID()+'/'+mStation.getNodeNumber()+'/'+mStation.getDirNumber());
            status.setType(mStation.getSTATUS().getValue());
            logger.debug("sendQuery - {}, {}",key, mStation.getSTATUS());
            statuses.add(status);
        }
        return statuses;
    }

    @Override
    public ComponentList getComponentList() {
        return deviceList;
    }

    @Override
    public String getData() {
        return null;
    }

    @Override
    public boolean putData(String json) {
        return false;
    }

    @Override
    public void onMsg(final String msg) {
        // The message must hold at least three '|'-separated parts. With fewer parts the index
        // below throws out of onMsg, because no try block covers these lines.
        String[] splitStr = msg.split("\\|");
        String msgType = splitStr[0];
        String methodName = splitStr[1];
        // Adds quotes around an unquoted TYPE attribute so the XML parser accepts it. For example,
        // <ALPHAMSG TYPE=STATE> becomes <ALPHAMSG TYPE="STATE">. A value that already starts with
        // a quote cannot match, so it stays unchanged.
        String msgDetails = splitStr[2].replaceAll("<ALPHAMSG TYPE=([^\">]+)","<ALPHAMSG TYPE=\"$1\"");
        
        // Only "msg" messages change state. "err" and "log" messages are just logged, and any
        // other type is ignored.
        if(msgType.equals("msg")) {
            logger.debug("onMsg - Receive msg - [RAW MSG] : {}", msg);
            /* Process method name call */
            if(methodName.equals("HandleTCPUp")) {
                // A TCP-up callback re-checks the link, and a reconnect follows if the library
                // still reports it down.
                checkConnection();
            }
            else if (methodName.equals("HandleTCPDown")) {
                // Only the flag is cleared here. Stations keep their current IOStatusType until
                // node or station messages change it.
                connectState = false;
            }
            else if (methodName.equals("HandleNodeDown")) {
                try {
                    // A node going down marks its Node offline and turns each of its stations to
                    // OFF. An OFF event is sent only for stations that were not already OFF, as
                    // chkPreIOSTATUS decides.
                    String nodeNumber = ((NodeConnection) ConverterXML.parse(msgDetails, NodeConnection.class)).getNode();
                    if(nodeList.containsKey(nodeNumber)) {nodeList.get(nodeNumber).setStatus(false);}
                    logger.debug("HandleNodeDown - node status change - Node : {}, Status : {}",nodeNumber, nodeList.containsKey(nodeNumber) ? nodeList.get(nodeNumber).getStatus() : null);
                    for(String key : stationList.keySet()) {
                        if(stationList.get(key).getNodeNumber().equals(nodeNumber)) {
                            if(!chkPreIOSTATUS(key, IOStatusType.OFF)) {
                                stationList.get(key).setSTATUS(IOStatusType.OFF);
                                makeEvent(methodName,getsID(key),null,IOStatusType.OFF);
                                logger.debug("HandleNodeDown - IOSTAUTS change - {} : {}",key,stationList.get(key).getSTATUS());
                            }
                        }
                    }
                }catch(Exception e) {
                    logger.error("HandleNodeDown - details - {}",e.getMessage());
                }
            }
            else if (methodName.equals("HandleNodeUp")) {
                try {
                    // An unknown node number is only logged. The ConnectionManager state changes
                    // whether or not the node is known.
                    String nodeNumber = ((NodeConnection) ConverterXML.parse(msgDetails, NodeConnection.class)).getNode();
                    if(nodeList.containsKey(nodeNumber)) {nodeList.get(nodeNumber).setStatus(true);}
                    logger.debug("HandleNodeUp - node status change - Node : {}, Status : {}",nodeNumber, nodeList.containsKey(nodeNumber) ? nodeList.get(nodeNumber).getStatus() : null);
                    cm.setState(StateValue.UNCHKTIMEOUT);

                }catch(Exception e) {
                    logger.error("HandleNodeUp - details - {}",e.getMessage());
                }
            }
            
            /*
             * Station 상태 갱신
             * List에 없는 Station은 IDLE 또는 OFF 상태로 새로 추가함
             */
            else if(methodName.equals("HandleStationState")) {
                try {
                    // A complete new Station object is built from the message and stored under its
                    // DIRNO. Of the previous entry only the IOStatusType carries over, and only in
                    // the cases below.
                    Station station = new Station();
                    try {
                        station.setTEXT(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getTEXT());
                    }catch(Exception e) {
                        logger.warn("HandleStationState - include unescape data");
                        // If the first parse fails, usually because of raw markup characters
                        // inside <TEXT>, the TEXT content is escaped. The escaped msgDetails is
                        // then used for every later parse in this branch.
                        msgDetails = escapeXml("<TEXT>", "</TEXT>", msgDetails);
                        station.setTEXT(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getTEXT());
                    }
                    
                    
                    // Each getter call parses msgDetails again. Any failing parse drops the whole
                    // update into the outer catch, and stationList keeps its old entry.
                    station.setMsgType((((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getMsgType()));
                    station.setPHYNO(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getPHYNO());
                    station.setDIRNO(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getDIRNO());
                    station.setSTATEBITMAP(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getSTATEBITMAP());
                    station.setUDP(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getUDP());
                    station.setLINESTATE(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getLINESTATE());
                    station.setRCI(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getRCI());
                    station.setRCO(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getRCO());
                    station.setIP_HW_TYPE(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getIP_HW_TYPE());
                    station.setST_TYPE(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getST_TYPE());
                    station.setIP_ARIO_FLAGS(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getIP_ARIO_FLAGS());
                    station.setID(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getRelatedStation().getID());
                    station.setREF(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getRelatedStation().getREF());
                    station.setRSTATUS(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getAlphaMsg().getRelatedStation().getSTATUS());
                    station.setNodeNumber(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getNode());
                    station.setDirNumber(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getDir());
                    station.setIsStationOk(((StationState) ConverterXML.parse(msgDetails, StationState.class)).getIsStationOk());
                    
                    // For a known station, "True" from IsStationOk changes OFF to IDLE and sends
                    // an event. Any other prior state is kept without an event. A value other than
                    // "True" sets OFF and sends an OFF event each time, even when the station was
                    // already OFF.
                    if(stationList.containsKey(station.getDIRNO())) {
                        IOStatusType cs = stationList.get(station.getDIRNO()).getSTATUS();
                        logger.debug("HandleStationState - check contain station IOStatusType - {} : {}",station.getDIRNO(),cs);
                        if(station.getIsStationOk().equals("True")){
                            if(cs.equals(IOStatusType.OFF)) {
                                station.setSTATUS(IOStatusType.IDLE);
                                makeEvent(methodName,getsID(station.getDIRNO()),null,IOStatusType.IDLE);
                            }
                            else station.setSTATUS(cs);
                        }
                        else { 
                            station.setSTATUS(IOStatusType.OFF); 
                            makeEvent(methodName,getsID(station.getDIRNO()),null,IOStatusType.OFF);
                        }
                    }
                    else {
                        logger.debug("HandleStationState - Not contained Station DirNo : " + station.getDIRNO());
                        // A station seen for the first time gets IDLE or OFF from IsStationOk but
                        // no event, because it is not yet known to consumers.
                        if(station.getIsStationOk().equals("True")) station.setSTATUS(IOStatusType.IDLE);
                        else station.setSTATUS(IOStatusType.OFF);
                    }
                    logger.debug("HandleStationState - change IOSTATUS - {} : {}", station.getDIRNO(), station.getSTATUS());
                    // Replaces any earlier entry under the same key while keeping its position in
                    // the LinkedHashMap, so ordering follows the first arrival.
                    stationList.put(station.getDIRNO(), station);
                }catch(Exception e) {
                    logger.error("HandleStationState - details - {}",e.getMessage());
                }
                
            }
            
            else if(methodName.equals("HandleStationBusy")) {
                try {
                    // A busy station only produces a STATION_BUSY event. Its IOStatusType is left
                    // unchanged, and unknown stations are ignored.
                    String key = ((StationConnection)ConverterXML.parse(msgDetails, StationConnection.class)).getAlphaMsg().getSTATION();
                    if(stationList.containsKey(key)) {
                        makeEvent(methodName,getsID(key),null,-1);
                    }
                }catch(Exception e) {
                    logger.error("HandleStationBusy - details - {}",e.getMessage());
                }
                
            }
            
            else if(methodName.equals("HandleStationFree")) {
                try {
                    // Sends STATION_FREE first. IDLE is then set, with a status event, only if the
                    // station was not already IDLE.
                    String key = ((StationConnection)ConverterXML.parse(msgDetails, StationConnection.class)).getAlphaMsg().getSTATION();
                    if(stationList.containsKey(key)) {
                        makeEvent(methodName,getsID(key),null,-1);
                        if(!chkPreIOSTATUS(key, IOStatusType.IDLE)) {
                            stationList.get(key).setSTATUS(IOStatusType.IDLE);
                            makeEvent(methodName,getsID(key),null,IOStatusType.IDLE);
                        }
                    }
                    logger.debug("HandleStationFree - change IOSTATUS - {} : {}", key, stationList.get(key).getSTATUS());
                }catch(Exception e) {
                    logger.error("HandleStationFree - details - {}",e.getMessage());
                }
                
            }
            
            else if(methodName.equals("HandleStationConnect")) {
                try {
                    // The key is rebuilt in the "Node X, DirNo Y" form used by stationList. Each
                    // side that is known gets CONNECT, with a status event only on change,
                    // followed by a CALL_CONNECT event stamped with the message's connection time
                    // in seconds.
                    String keyA = String.format("Node %s, DirNo %s", ((StationConnection)ConverterXML.parse(msgDetails, StationConnection.class)).getAlphaMsg().getStationA().getNODE(), ((StationConnection)ConverterXML.parse(msgDetails, StationConnection.class)).getAlphaMsg().getStationA().getDIRNO());
                    String keyB = String.format("Node %s, DirNo %s", ((StationConnection)ConverterXML.parse(msgDetails, StationConnection.class)).getAlphaMsg().getStationB().getNODE(), ((StationConnection)ConverterXML.parse(msgDetails, StationConnection.class)).getAlphaMsg().getStationB().getDIRNO());
                    String sTime = ((StationConnection)ConverterXML.parse(msgDetails, StationConnection.class)).getConnTimestamp();
                    if(stationList.containsKey(keyA)) {
                        if(!chkPreIOSTATUS(keyA, IOStatusType.CONNECT)) {
                            stationList.get(keyA).setSTATUS(IOStatusType.CONNECT);
                            makeEvent(methodName,getsID(keyA),null,IOStatusType.CONNECT);    
                        }
                        makeEvent(methodName,getsID(keyA),sTime,-1);
                    }
                    if(stationList.containsKey(keyB)) {
                        if(!chkPreIOSTATUS(keyB, IOStatusType.CONNECT)) {
                            stationList.get(keyB).setSTATUS(IOStatusType.CONNECT);
                            makeEvent(methodName,getsID(keyB),null,IOStatusType.CONNECT);    
                        }
                        makeEvent(methodName,getsID(keyB),sTime,-1);
                    }
                    logger.debug("HandleStationConnect - change IOSTATUS - {} : {}, {} : {}", keyA, stationList.get(keyA).getSTATUS(), keyB, stationList.get(keyB).getSTATUS());
                }catch(Exception e) {
                    logger.error("HandleStationConnect - details - {}",e.getMessage());
                }
            }
            
            else if(methodName.equals("HandleStationDisconnect")) {
                // Disconnect 시에는 IOStatus 변경 없이 이벤트만 발생시킴
                try {
                    // Both known stations receive CALL_DISCONNECT with the disconnection time, and
                    // their IOStatusType stays CONNECT until a later message changes it.
                    String keyA = String.format("Node %s, DirNo %s", ((StationConnection)ConverterXML.parse(msgDetails, StationConnection.class)).getAlphaMsg().getStationA().getNODE(), ((StationConnection)ConverterXML.parse(msgDetails, StationConnection.class)).getAlphaMsg().getStationA().getDIRNO());
                    String keyB = String.format("Node %s, DirNo %s", ((StationConnection)ConverterXML.parse(msgDetails, StationConnection.class)).getAlphaMsg().getStationB().getNODE(), ((StationConnection)ConverterXML.parse(msgDetails, StationConnection.class)).getAlphaMsg().getStationB().getDIRNO());
                    String sTime = ((StationConnection)ConverterXML.parse(msgDetails, StationConnection.class)).getDisconnTimestamp();
                    if(stationList.containsKey(keyA)) {
                        makeEvent(methodName,getsID(keyA),sTime,-1);
                    }
                    if(stationList.containsKey(keyB)) {
                        makeEvent(methodName,getsID(keyB),sTime,-1);
                    }
                }catch(Exception e) {
                    logger.error("HandleStationDisconnect - details - {}",e.getMessage());
                }
            }
            
            else if(methodName.equals("HandleAllStationsAdded")) {
                // Nodes and stations appear in arrival order because both maps are LinkedHashMaps.
                // A station joins the node whose key equals its node number.
                // Each connection's list replaces the one before.
                deviceList.clear();
                // With no nodes, deviceList stays empty, but the latch is still counted down so
                // that connect is released.
                if(!nodeList.isEmpty()) {
                    //deviceList에 Node, Station의 계층구조로 업데이트
                    for(String nodeKey : nodeList.keySet()) {
                        Node mNode = nodeList.get(nodeKey);
                        Component dev = new Component();
                        // A device's id is serviceId/node, and each channel under it has the id
                        // serviceId/node/dir. A station whose node number matches no node key
                        // appears under no device.
                        dev.setID(getID()+"/"+mNode.getNode());
                        dev.setName(mNode.getName());
                        dev.setType(DeviceType.DEV_TYPE);
                        ChannelList channelList = new ChannelList();
                        for(String stationKey : stationList.keySet()) {
                            Station mStation = stationList.get(stationKey);
                            if(nodeKey.equals(mStation.getNodeNumber())) {
                                Channel ch = new Channel();
                                ch.setID(getID()+"/"+mStation.getNodeNumber()+"/"+mStation.getDirNumber());
                                ch.setName(mStation.getTEXT());
                                ch.setPeerAddress(mStation.getPHYNO());
                                ch.setType(DeviceType.CH_TYPE_SENSOR);
                                ch.setSubType(DeviceType.CH_SUBTYPE_SENSOR_INTERCOM);
                                channelList.add(ch);
                            }
                        }
                        ChannelWrapper wrapper = new ChannelWrapper();
                        wrapper.setList(channelList);
                        dev.setChannelWrapper(wrapper);
                        deviceList.add(dev);
                    }
                }
                // This releases the await in connect. Because no try block covers the code above,
                // an exception while building the list would skip the countDown and leave connect
                // waiting the full 30 seconds.
                initServerLatch.countDown();
                logger.debug("HandleAllStationsAdded - initServerLatch.countDown");
            }
            
            else if(methodName.equals("HandleCallRequest")) {
                try {
                    // The sending station's key and the priority come from the call request. The
                    // priority must parse as an int, or the catch logs the error and no event is
                    // sent.
                    String key = String.format("Node %s, DirNo %s", ((CallRequest)ConverterXML.parse(msgDetails, CallRequest.class)).getAlphaMsg().getSendingST().getNODE(), ((CallRequest)ConverterXML.parse(msgDetails, CallRequest.class)).getAlphaMsg().getSendingST().getDIRNO());
                    String sPri = ((CallRequest)ConverterXML.parse(msgDetails, CallRequest.class)).getAlphaMsg().getPRI();
                    if(stationList.containsKey(key)) {
                        makeEvent(methodName,getsID(key),null,Integer.parseInt(sPri));    
                    }
                }catch(Exception e) {
                    logger.error("HandleCallRequest - details - {}",e.getMessage());
                }
            }
            
            /*
             * node의 정보를 hashmap에 저장해서 나중에 사용하도록
             */
            else if(methodName.equals("HandleNodeInfoReceived")) {
                try {
                    // Each field comes from a separate parse of msgDetails. A node always starts
                    // offline and is only marked online by a later HandleNodeUp.
                    Node node = new Node();
                    node.setMsgType(((NodeInfoReceived) ConverterXML.parse(msgDetails, NodeInfoReceived.class)).getMsgType());
                    node.setType(((NodeInfoReceived) ConverterXML.parse(msgDetails, NodeInfoReceived.class)).getType());
                    node.setNode(((NodeInfoReceived) ConverterXML.parse(msgDetails, NodeInfoReceived.class)).getNode());
                    node.setName(((NodeInfoReceived) ConverterXML.parse(msgDetails, NodeInfoReceived.class)).getName());
                    node.setSWVER(((NodeInfoReceived) ConverterXML.parse(msgDetails, NodeInfoReceived.class)).getSWVER());
                    node.setAbilites(((NodeInfoReceived) ConverterXML.parse(msgDetails, NodeInfoReceived.class)).getAbilities());
                    node.setStatus(false);
                    
                    // Replaces any earlier Node with the same number, so a repeated info message
                    // resets that node's status to false.
                    nodeList.put(node.getNode(), node);
                }catch(Exception e) {
                    logger.error("HandleNodeInfoReceived - details - {}",e.getMessage());
                }
            }
            
            else if(methodName.equals("HandleNodeStationsAdded")) {
                // This message sets the CHKTIMEOUT state, and HandleNodeUp sets UNCHKTIMEOUT.
                cm.setState(StateValue.CHKTIMEOUT);
            }
        }
        else if(msgType.equals("err")) {
            logger.error("onMsg - Receive err - [RAW ERR] : {}", msg);
        }
        else if(msgType.equals("log")) {
            logger.debug("onMsg - Receive log - [RAW LOG] : {}", msg);
        }
        
    }
    
    /**
     * Maps a handler method name to its EventType and sends the event to the listener. Names
     * without a mapping, such as "HandleNodeDown", are only logged as a warning and produce no
     * event.
     */
    public void makeEvent(String sEventType,String sID,String sTime, int sPri){
        Event event = new Event();
        EventType eventType;
        switch(sEventType) {
            case "HandleStationBusy":
                eventType = EventType.STATION_BUSY;
                break;
                
            case "HandleStationFree":
                eventType = EventType.STATION_FREE;
                break;
                
            case "HandleStationConnect":
                eventType = EventType.CALL_CONNECT;
                break;
                
            case "HandleStationDisconnect":
                eventType = EventType.CALL_DISCONNECT;
                break;
                
            case "HandleCallRequest":
                eventType = EventType.CALL_REQUEST;
                break;
                
            default:
                eventType = null;
                break;
        }
        // The id is serviceId/sID, where sID is the "node/dir" form produced by getsID.
        if(eventType == null){
            logger.warn("invalid event type");
        }else {
            event.setId(this.getID()+"/"+sID);
            event.setEventType(eventType.value());
            // With no time given, the event uses the current epoch milliseconds plus the default
            // time zone's raw offset. The raw offset does not include daylight saving time; a
            // UTC+9 zone adds 32,400,000 ms.
            if(sTime == null) { 
                event.setDateTime(System.currentTimeMillis()+Calendar.getInstance().getTimeZone().getRawOffset());
            }
            else {
                // sTime holds decimal seconds, so "12" becomes 12,000 ms before the raw zone
                // offset is added. Text that is not a number throws NumberFormatException to the
                // caller's catch.
                long lTime = Long.parseLong(sTime, 10)*1000L;
                event.setDateTime(lTime+Calendar.getInstance().getTimeZone().getRawOffset());
            }
            listener.onEvent(this, event);
            logger.info("Event({}:{}):SP - Send Event to manager.impl(listener.onEvent)", event.getEventType().key(), event.getId());
        }
    }
    
    /**
     * Always sends a STATION_STATUS_CHANGE event that carries the status name and value. For a
     * null time it adds the zone offset the same way as the other overload.
     */
    public void makeEvent(String sEventType,String sID,String sTime, IOStatusType ioStatusType){
        Event event = new Event();
        event.setEventType(EventType.STATION_STATUS_CHANGE.value());
        event.setIOStatus(ioStatusType.name(), ioStatusType.getValue());
        event.setId(this.getID()+"/"+sID);
        if(sTime == null) { 
            event.setDateTime(System.currentTimeMillis()+Calendar.getInstance().getTimeZone().getRawOffset());
        }
        else {
            long lTime = Long.parseLong(sTime, 10)*1000L;
            // Unlike the other overload, a given time is passed on without the zone offset. In the
            // shown code every caller passes null.
            event.setDateTime(lTime);
        }
        listener.onEvent(this, event);
        logger.info("Event({}:{}):SP - Send Event to manager.impl(listener.onEvent)", event.getEventType().key(), event.getId());
    }
    
    public String getsID(String sDirNO) {
        // Splits on ", " or on a single space. "Node 1, DirNo 101" gives [Node, 1, DirNo, 101] and
        // the result is "1/101". A key with fewer than four parts throws
        // ArrayIndexOutOfBoundsException.
        String[] splitDirNo = sDirNO.split(", | ");
        return splitDirNo[1]+"/"+splitDirNo[3];
    }
    
    /**
     * Lets callers outside this file set the flag that connect returns and that checkConnection
     * reassigns.
     */
    public void setConnectState(Boolean _bConnectState) {
        connectState = _bConnectState;
    }
    
    public boolean chkPreIOSTATUS(String sDirNo,IOStatusType ioStatusType){
        
        // Returns true only when the station is known and already has the given status. An unknown
        // key returns false, and callers then skip the update because they check containsKey
        // first.
        if(stationList.containsKey(sDirNo)) {
            Station mStation = stationList.get(sDirNo);
            logger.debug("chkPreIOSTATUS - {} - {} -> {}",sDirNo, mStation.getSTATUS(),ioStatusType);
            if(mStation.getSTATUS() == ioStatusType) return true;
        }
        
        return false;
    }
    
    public String escapeXml(String startStr, String endStr, String xml) {
        // Escapes only the text between the first startStr and the first endStr, which must come
        // after it. XML without both tags comes back unchanged, so "<TEXT>A&B</TEXT>" becomes
        // "<TEXT>A&amp;B</TEXT>".
        if(xml.contains(startStr) && xml.contains(endStr)) {
            StringBuffer sb = new StringBuffer(xml);
            String subStr = sb.substring(xml.indexOf(startStr)+startStr.length(), xml.indexOf(endStr));
            
            // '&' must be replaced before the other characters. Otherwise the '&' inside "&lt;"
            // and the other new entities would be escaped a second time.
            if(subStr.contains("&")) {
                subStr = subStr.replaceAll("&", "&amp;");
            }
            
            if(subStr.contains("<")) {
                subStr = subStr.replaceAll("<", "&lt;");
            }
            
            if(subStr.contains(">")) {
                subStr = subStr.replaceAll(">", "&gt;");
            }
            
            if(subStr.contains("\"")) {
                subStr = subStr.replaceAll("\"", "&quot;");
            }
            
            if(subStr.contains("'")) {
                subStr = subStr.replaceAll("'", "&apos;");
            }

            logger.debug("escapeXml - {} - {} -> {}", startStr, sb.substring(xml.indexOf(startStr)+startStr.length(), xml.indexOf(endStr)), subStr);


            // The indexes are taken from the original xml. That is correct because sb has not been
            // modified before this single replace.
            return sb.replace(xml.indexOf(startStr)+startStr.length(), xml.indexOf(endStr), subStr).toString();
        }
        else {
            logger.debug("escapeXml - Not contains start/end String");
            return xml;
        }
    }
}
