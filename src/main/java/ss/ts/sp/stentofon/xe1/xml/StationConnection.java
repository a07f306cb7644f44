/*
 * Maps a STATIONCONNECTION XML element with Simple XML: optional connect and disconnect
 * timestamps, plus a nested ALPHAMSG naming the two stations of the connection, a time, a REF and
 * a STATION value. STATION_A and STATION_B are separate static classes with the same NODE and
 * DIRNO fields, so each side is read on its own and may be absent. toString flattens the tree into
 * labeled lines.
 */
package ss.ts.sp.stentofon.xe1.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * This class represents a Stentofon receipted STATIONCONNECTION element containing the subelements
 * ALPHAMSG, CONNECTTIMESTAMP and DISCONNECTTIMESTAMP. A ALPHAMSG element has the subelements of
 * TYPE, STATION_A, STATION_B, TIME, REF and STATION.
 */
@Root(name="STATIONCONNECTION", strict = false)
public class StationConnection {

    @Element(name="CONNECTTIMESTAMP", required=false)
    private String sConnTimestamp = null;
    public String getConnTimestamp() { return sConnTimestamp; }

    @Element(name="DISCONNECTTIMESTAMP", required=false)
    private String sDisconnTimestamp = null;
    public String getDisconnTimestamp() { return sDisconnTimestamp; }

    @Element(name="ALPHAMSG", required = false)
    private AlphaMsg alphaMsg = null;
    public AlphaMsg getAlphaMsg() { return alphaMsg; }

    /**
     * Separate from the top-level AlphaMsg and from CallRequest.AlphaMsg, since each of the three
     * binds ALPHAMSG to its own set of children.
     */
    @Root(name="ALPHAMSG", strict = false)
    public static class AlphaMsg {

        @Attribute(name="TYPE", required = false)
        private String sMsgType = null;
        public String getMsgType() { return sMsgType; }

        @Element(name="STATION_A", required = false)
        private StationA stationA = null;
        public StationA getStationA() { return stationA; }

        @Element(name="STATION_B", required = false)
        private StationB stationB = null;
        public StationB getStationB() { return stationB; }

        @Element(name="TIME", required = false)
        private String sTIME = null;
        public String getTIME() { return sTIME; }

        /**
         * REF is available through getREF, but toString does not print it.
         */
        @Element(name="REF", required = false)
        private String sREF = null;
        public String getREF() { return sREF; }

        @Element(name="STATION", required = false)
        private String sSTATION = null;
        public String getSTATION() { return sSTATION; }
    }

    @Root(name="STATION_A", strict = false)
    public static class StationA {

        @Element(name="NODE", required = false)
        private String sNODE = null;
        public String getNODE() { return sNODE; }

        @Element(name="DIRNO", required = false)
        private String sDIRNO = null;
        public String getDIRNO() { return sDIRNO; }
    }

    @Root(name="STATION_B", strict = false)
    public static class StationB {

        @Element(name="NODE", required = false)
        private String sNODE = null;
        public String getNODE() { return sNODE; }

        @Element(name="DIRNO", required = false)
        private String sDIRNO = null;
        public String getDIRNO() { return sDIRNO; }
    }

    /**
     * Returns the values of this receipted message.
     * @return The receipted values as string.
     */
    @Override
    public String toString()
    {
        // Builds the text in a fixed order: message type, station A, station B, time, both
        // timestamps, then STATION. An object with nothing parsed gives the empty string.
        String result = "";

        // Unlike the other lines, this one only checks that ALPHAMSG exists, so an ALPHAMSG
        // without a TYPE attribute prints ALPHAMSG TYPE: null.
        if( alphaMsg != null ){
            result += "ALPHAMSG TYPE: " + alphaMsg.sMsgType + "\n";
        }

        // A present station block always prints both lines. For example, STATION_A with NODE 1 and
        // no DIRNO gives STATION A: NODE: 1 and STATION A: DIRNO: null.
        if( alphaMsg != null && alphaMsg.stationA != null ){
            result += "STATION A: NODE: " + alphaMsg.stationA.getNODE() + "\n";
            result += "STATION A: DIRNO: " + alphaMsg.stationA.getDIRNO() + "\n";
        }

        if( alphaMsg != null && alphaMsg.stationB != null ){
            result += "STATION B: NODE: " + alphaMsg.stationB.getNODE() + "\n";
            result += "STATION B: DIRNO: " + alphaMsg.stationB.getDIRNO() + "\n";
        }

        if( alphaMsg != null && alphaMsg.sTIME != null ){
            result += "TIME: " + alphaMsg.sTIME + "\n";
        }

        if( sConnTimestamp != null ){
            result += "CONNECTIONTIMESTAMP: " + sConnTimestamp + "\n";
        }

        if( sDisconnTimestamp != null ){
            result += "DISCONNECTIONTIMESTAMP: " + sDisconnTimestamp + "\n";
        }

        if( alphaMsg != null && alphaMsg.sSTATION != null ){
            result += "STATION: " + alphaMsg.sSTATION + "\n";
        }

        return result;
    }
}
