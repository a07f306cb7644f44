package ss.ts.stentofon.xe1.connectionmanager;

/* 	
 *  This enumeration is for the state information 
 */
public enum StateValue
{
    /**
     * Only CHKTIMEOUT makes ConnectionManager reconnect; other values are waited through.
     */
    IDLE, UNCHKTIMEOUT, CHKTIMEOUT;
}
