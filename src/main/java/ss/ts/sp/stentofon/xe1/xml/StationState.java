/*
 * Maps a STATIONSTATE XML element, through Simple XML annotations, onto a read-only bean; each of
 * its four optional children stays null when absent.
 */
package ss.ts.sp.stentofon.xe1.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Non-strict parsing skips unknown child elements instead of failing.
 */
@Root(name="STATIONSTATE", strict=false)
public class StationState
{
	@Element(name="NODE", required=false)
	private String sNode = null;
	public String getNode(){
		return sNode;
	}

	@Element(name="DIR", required=false)
	private String sDir = null;
	public String getDir(){
		return sDir;
	}

	@Element(name="ISSTATIONOK", required=false)
	private String sIsStationOk = null;
	public String getIsStationOk(){
		return sIsStationOk;
	}

	/**
	 * Parsed as a nested element, not text.
	 */
	@Element(name="ALPHAMSG", required=false)
	private AlphaMsg alphaMsg = null;
	public AlphaMsg getAlphaMsg(){
		return alphaMsg;
	}

}
