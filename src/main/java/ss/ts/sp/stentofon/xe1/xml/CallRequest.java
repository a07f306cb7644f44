/*
 * Maps a CALLREQUEST XML element with Simple XML: an optional CALLREQUESTTIMESTAMP plus a nested
 * ALPHAMSG that in turn holds TAG, PRI and the receiving and sending stations. Each level is its
 * own static nested class, and every value is optional, so any of them may be null after a read.
 * toString walks the tree from the outside in and prints only the parts it finds.
 */
package ss.ts.sp.stentofon.xe1.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * This class represents a Stentofon receipted ALPHAMSG element with the subelements TYPE, RECEIVING_ST,
 * TAG, PRI, SENDING_ST and CALLREQUESTTIMESTAMP.
 */
@Root(name="CALLREQUEST", strict = false)
public class CallRequest {

    @Element(name="CALLREQUESTTIMESTAMP", required = false)
    private String sCRTimestamp = null;
    public String getCRTimestamp() { return sCRTimestamp; }

    @Element(name="ALPHAMSG", required = false)
    private AlphaMsg alphaMsg = null;
    public AlphaMsg getAlphaMsg() { return alphaMsg; }

    /**
     * This nested class is distinct from the package's top-level AlphaMsg, and inside CallRequest
     * the simple name refers to this one.
     */
    @Root(name="ALPHAMSG", strict = false)
    public static class AlphaMsg {

        @Attribute(name="TYPE", required = false)
        private String sMsgType = null;
        public String getMsgType() { return sMsgType; }

        @Element(name="RECEIVING_ST", required = false)
        private ReceivingST receivingST = null;
        public ReceivingST getReceivingST() { return receivingST; }

        @Element(name="TAG", required = false)
        private String sTAG = null;
        public String getTAG() { return sTAG; }

        @Element(name="PRI", required = false)
        private String sPRI = null;
        public String getPRI() { return sPRI; }

        @Element(name="SENDING_ST", required = false)
        private SendingST sendingST = null;
        public SendingST getSendingST() { return sendingST; }
    }

    /**
     * RECEIVING_ST and SENDING_ST share NODE and DIRNO but are separate classes, and only the
     * sending side carries MAILTEXT.
     */
    @Root(name="RECEIVING_ST", strict = false)
    public static class ReceivingST {

        @Element(name="NODE", required = false)
        private String sNODE = null;
        public String getNODE() { return sNODE; }

        @Element(name="DIRNO", required = false)
        private String sDIRNO = null;
        public String getDIRNO() { return sDIRNO; }
    }

    @Root(name="SENDING_ST", strict = false)
    public static class SendingST {

        @Element(name="NODE", required = false)
        private String sNODE = null;
        public String getNODE() { return sNODE; }

        @Element(name="DIRNO", required=false)
        private String sDIRNO = null;
        public String getDIRNO() { return sDIRNO; }

        @Element(name="MAILTEXT", required = false)
        private String sMAILTEXT = null;
        public String getMAILTEXT() { return sMAILTEXT; }
    }

    /**
     * Returns the values of this receipted message.
     * @return The receipted values as string.
     */
    @Override
    public String toString()
    {
        // Reads the nested classes' private fields directly, which Java permits within one
        // top-level class. Every check repeats alphaMsg != null, so a request without ALPHAMSG
        // yields only the timestamp line or an empty string.
        String result = "";

        if( alphaMsg != null && alphaMsg.sMsgType != null ){
            result += "ALPHAMSG TYPE: " + alphaMsg.sMsgType + "\n";
        }

        // Once a station block is present, its NODE and DIRNO lines are always printed, showing
        // null for a missing child.
        if( alphaMsg != null && alphaMsg.receivingST != null ){
            result += "RECEIVING_ST: NODE: " + alphaMsg.receivingST.getNODE() + "\n";
            result += "RECEIVING_ST: DIRNO: " + alphaMsg.receivingST.getDIRNO() + "\n";
        }

        if( alphaMsg != null && alphaMsg.sTAG != null ){
            result += "TAG: " + alphaMsg.sTAG + "\n";
        }

        if( alphaMsg != null && alphaMsg.sPRI != null ){
            result += "PRI: " + alphaMsg.sPRI + "\n";
        }

        if( alphaMsg != null && alphaMsg.sendingST != null ){
            result += "SENDING_ST: NODE: " + alphaMsg.sendingST.getNODE() + "\n";
            result += "SENDING_ST: DIRNO: " + alphaMsg.sendingST.getDIRNO() + "\n";
            // Prints the MAILTEXT value as the third sending-station line.
            result += "SENDING_ST: MAINTEXT: " + alphaMsg.sendingST.getMAILTEXT() + "\n";
        }

        // Printed last, after the ALPHAMSG contents, although the field is declared first.
        if( sCRTimestamp != null ){
            result += "CALLREQUESTTIMESTAMP: " + sCRTimestamp + "\n";
        }

        return result;
    }
}
