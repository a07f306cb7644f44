package ss.ts.sp.stentofon.xe1;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ss.ts.common.object.service.ServiceInfo;
import ss.ts.common.ssm.object.iostatus.IOStatusList;
import ss.ts.sp.IOStatusConfiguration;
import ss.ts.sp.IService;
import ss.ts.sp.IServiceListener;
import ss.ts.sp.IServiceProvider;
import ss.ts.sp.WebConfiguration;
import ss.ts.sp.stentofon.xe1.type.IOStatusType;

/**
 * ServiceProvider implementation.
 * It acts as a factory to ServiceProvider Services and
 * creates the WebConfiguration and the IO status list.
 * 
 */
public class ServiceProvider implements IServiceProvider {

	/**
	 * The logger is named after the package, not the class, so every class that asks for this
	 * package name writes to the same logger.
	 */
	private Logger logger = LoggerFactory.getLogger( this.getClass().getPackage().getName() );
	
	public void activate() {
		logger.info( "activate" );		
	}
	
	public void deactivate() {
		logger.info( "deactivate" );		
	}
	
	@Override
	public IService createService( ServiceInfo conninfo, IServiceListener listener ) {
		return new Service( conninfo, listener );
	}

	@Override
	public WebConfiguration getConfiguration() {
		// The configuration is keyed by the package name string, so moving or renaming the package
		// means updating this literal by hand.
		WebConfiguration conf = new WebConfiguration( "ss.ts.sp.stentofon.xe1" );			
		conf.add_item( "name", "Name", "text", "" );
		conf.add_item( "ip",   "Ip",   "ip", "Ip_Tooltip_Stentofon" );
		conf.add_item( "port", "Receive_Port", "port", "Port_Tooltip_Stentofon" );		
		
		// register event type(s)
				
		conf.add_event( "8201",	"STATION_BUSY" );
		conf.add_event( "8202",	"STATION_FREE" );
		
		conf.add_event( "8203",	"CALL_CONNECT" );
		conf.add_event( "8204",	"CALL_DISCONNECT" );
		conf.add_event( "8205",	"CALL_REQUEST" );
		
		conf.add_event( "8206", "STATION_STATUS_CHANGE" );
		return conf;
	}
	
	@Override
	public IOStatusList getIOStatusList()
	{
		IOStatusConfiguration list = new IOStatusConfiguration();
		// These codes are the IOStatusType values; IOStatusType.get maps a code
		// back to its constant and returns null for any code that is not listed there.
		list.add_iostatus( "IDLE", IOStatusType.IDLE.getValue() );
		list.add_iostatus( "CALLREQUEST", IOStatusType.CALLREQUEST.getValue() );		
		list.add_iostatus( "CONNECT", IOStatusType.CONNECT.getValue() );
		list.add_iostatus( "DISCONNECT", IOStatusType.DISCONNECT.getValue() );
		list.add_iostatus( "OFF", IOStatusType.OFF.getValue() );
		return list.getList();
	}

}
