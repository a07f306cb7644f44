/*
 * Maps one ALPHAMSG XML element onto fields with the Simple XML framework and renders the parsed
 * values as text. The TYPE attribute and every child element are optional, so each field stays
 * null when its element is absent. Because strict = false, unknown elements pass without failing
 * the read. RELATED_STATION is read into a nested RelatedStation object. Other classes in the
 * package also bind to ALPHAMSG, so the class the caller asks the serializer for decides which
 * mapping is used.
 */
package ss.ts.sp.stentofon.xe1.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * This class represents a Stentofon receipted ALPHAMSG message containing the element ALPHAMSG.
 */
@Root(name="ALPHAMSG", strict = false)
public class AlphaMsg {

    /**
     * Read from the TYPE attribute of the root element, not from a child element.
     */
    @Attribute(name="TYPE", required = false)
    private String sMsgType = null;
    /**
     * Returns the message type.
     * @return The message type
     */
    public String getMsgType() { return sMsgType; }

    @Element(name="PHYNO", required=false)
    private String sPHYNO = null;
    public String getPHYNO() { return sPHYNO; }

    @Element(name="DIRNO", required = false)
    private String sDIRNO = null;
    public String getDIRNO() { return sDIRNO; }

    @Element(name="TEXT", required = false)
    private String sTEXT = null;
    public String getTEXT() { return sTEXT; }

    @Element(name="STATEBITMAP", required = false)
    private String sSTATEBITMAP = null;
    public String getSTATEBITMAP() { return sSTATEBITMAP; }

    @Element(name="UDP", required = false)
    private String sUDP = null;
    public String getUDP() { return sUDP; }

    @Element(name="LINESTATE", required = false)
    private String sLINESTATE = null;
    public String getLINESTATE() { return sLINESTATE; }

    @Element(name="RCI", required = false)
    private String sRCI = null;
    public String getRCI() { return sRCI; }

    @Element(name="RCO", required = false)
    private String sRCO = null;
    public String getRCO() { return sRCO; }

    /**
     * Stays null when the element is absent, so toString checks it before reading any of its three
     * values.
     */
    @Element(name="RELATED_STATION", required = false)
    private RelatedStation relatedStation;
    public RelatedStation getRelatedStation() { return relatedStation; }

    @Element(name="IP_HW_TYPE", required = false)
    private String sIP_HW_TYPE = null;
    public String getIP_HW_TYPE() { return sIP_HW_TYPE; }

    @Element(name="ST_TYPE", required = false)
    private String sST_TYPE = null;
    public String getST_TYPE() { return sST_TYPE; }

    @Element(name="IP_ARIO_FLAGS", required = false)
    private String sIP_ARIO_FLAGS = null;
    public String getIP_ARIO_FLAGS() { return sIP_ARIO_FLAGS; }

    /**
     * Returns the values of this receipted message.
     * @return The receipted values as string.
     */
    @Override
    public String toString()
    {
        // Builds one LABEL: value line per non-null field in a fixed order, and gives the empty
        // string when nothing was parsed. For example, TYPE attribute T and PHYNO 12 alone give
        // ALPHAMSG TYPE: T and PHYNO: 12, each ending in a newline.
        String result = "";

        if( sMsgType != null ){
            result += "ALPHAMSG TYPE: " + sMsgType + "\n";
        }

        if( sPHYNO != null ){
            result += "PHYNO: " + sPHYNO + "\n";
        }

        if( sDIRNO != null ){
            result += "DIRNO: " + sDIRNO + "\n";
        }

        if( sTEXT != null ){
            result += "TEXT: " + sTEXT + "\n";
        }

        if( sSTATEBITMAP != null ){
            result += "STATEBITMAP: " + sSTATEBITMAP + "\n";
        }

        if( sUDP != null ){
            result += "UDP: " + sUDP + "\n";
        }

        if( sLINESTATE != null ){
            result += "LINESTATE: " + sLINESTATE + "\n";
        }

        if( sRCI != null ){
            result += "RCI: " + sRCI + "\n";
        }

        if( sRCO != null ){
            result += "RCO: " + sRCO + "\n";
        }

        // Each related-station line needs both the nested object and its own value, so a
        // RELATED_STATION with only an ID prints one line.
        if( relatedStation != null && relatedStation.getID() != null ){
            result += "RELATED STATION ID: " + relatedStation.getID() + "\n";
        }

        if( relatedStation != null && relatedStation.getREF() != null ){
            result += "RELATED STATION REF: " + relatedStation.getREF() + "\n";
        }

        if( relatedStation != null && relatedStation.getSTATUS() != null ){
            result += "RELATED STATION STATUS: " + relatedStation.getSTATUS() + "\n";
        }

        if( sIP_HW_TYPE != null ){
            result += "IP_HW_TYPE: " + sIP_HW_TYPE + "\n";
        }

        if( sST_TYPE != null ){
            result += "ST_TYPE: " + sST_TYPE + "\n";
        }

        if( sIP_ARIO_FLAGS != null ){
            result += "IP_ARIO_FLAGS: " + sIP_ARIO_FLAGS + "\n";
        }

        return result;
    }
}
