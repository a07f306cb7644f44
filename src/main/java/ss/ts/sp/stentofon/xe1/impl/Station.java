package ss.ts.sp.stentofon.xe1.impl;

import ss.ts.sp.stentofon.xe1.type.IOStatusType;

/**
 * Plain holder for station data. The String fields mirror the ALPHAMSG elements and the
 * RELATED_STATION children, kept exactly as received and never parsed. Every field starts as null
 * and nothing here checks or converts values.
 */
public class Station
{
    /**
     * The message type
     */
    private String sMsgType;

    /**
     * The station's PHYNO
     */
    private String sPHYNO;

    /**
     * DIRNO as received in the message; kept apart from sDirNumber, and no code in this class
     * links the two.
     */
    private String sDIRNO;

    /**
     * The name of the station
     */
    private String sTEXT;

    /**
     * The bitmap stays a String; any bit test has to parse it first.
     */
    private String sSTATEBITMAP;

    private String sUDP;

    private String sLINESTATE;

    private String sRCI;

    private String sRCO;

    private String sIP_HW_TYPE;

    private String sST_TYPE;

    private String sIP_ARIO_FLAGS;

    /**
     * ID, REF and STATUS hold the values of the RELATED_STATION children.
     */
    private String sID;

    private String sREF;

    /**
     * The raw STATUS string is read and written through getRSTATUS/setRSTATUS, while
     * getSTATUS/setSTATUS carry the IOStatusType. Swapping these names changes the types the
     * callers get.
     */
    private String sSTATUS;

    /**
     * The current status of the station
     */
    private IOStatusType status;

    /**
     * The node number of the station
     */
    private String sNodeNumber;
    /**
     * Separate from sDIRNO; setting one never updates the other.
     */
    private String sDirNumber;

    /**
     * Kept as a String, not a Boolean, so any text is accepted and no parsing happens here.
     */
    private String sIsStationOk;

    /**
     * Returns the message type
     */
    public String getMsgType() { return sMsgType; }

    /**
     * Sets the message type
     * @param _sMsgType The message type
     */
    public void setMsgType(String _sMsgType) { this.sMsgType = _sMsgType; }


    /**
     * Returns the station's PHYNO
     */
    public String getPHYNO() { return sPHYNO; }

    /**
     * Sets the station's PHYNO
     * @param _sPHYNO The station's PHYNO
     */
    public void setPHYNO(String _sPHYNO) { this.sPHYNO = _sPHYNO; }


    /**
     * Returns the station's DIRNO
     */
    public String getDIRNO() { return sDIRNO; }

    /**
     * Sets the station's DIRNO
     * @param _sDIRNO The station's DIRNO
     */
    public void setDIRNO(String _sDIRNO) { this.sDIRNO = _sDIRNO; }


    /**
     * Returns the station's name
     */
    public String getTEXT() { return sTEXT; }

    /**
     * Sets the station's name
     * @param _sTEXT The station's name
     */
    public void setTEXT(String _sTEXT) { this.sTEXT = _sTEXT; }


    /**
     * Returns the station's STATEBITMAP
     */
    public String getSTATEBITMAP() { return sSTATEBITMAP; }

    /**
     * Sets the station's STATEBITMAP
     * @param _sSTATEBITMAP The station's STATEBITMAP
     */
    public void setSTATEBITMAP(String _sSTATEBITMAP) { this.sSTATEBITMAP = _sSTATEBITMAP; }


    /**
     * Returns the station's UDP
     */
    public String getUDP() { return sUDP; }

    /**
     * Sets the station's UDP
     * @param _sUDP The station's UDP
     */
    public void setUDP(String _sUDP) { this.sUDP = _sUDP; }


    /**
     * Returns the station's LINESTATE
     */
    public String getLINESTATE() { return sLINESTATE; }

    /**
     * Sets the station's LINESTATE
     * @param _sLINESTATE The station's LINESTATE
     */
    public void setLINESTATE(String _sLINESTATE) { this.sLINESTATE = _sLINESTATE; }


    /**
     * Returns the station's RCI
     */
    public String getRCI() { return sRCI; }

    /**
     * Sets the station's RCI
     * @param _sRCI The station's RCI
     */
    public void setRCI(String _sRCI) { this.sRCI = _sRCI; }


    /**
     * Returns the station's RCO
     */
    public String getRCO() { return sRCO; }

    /**
     * Sets the station's RCO
     * @param _sRCO The station's RCO
     */
    public void setRCO(String _sRCO) { this.sRCO = _sRCO; }


    /**
     * Returns the station's IP_HW_TYPE
     */
    public String getIP_HW_TYPE() { return sIP_HW_TYPE; }

    /**
     * Sets the station's IP_HW_TYPE
     * @param _sIP_HW_TYPE The station's IP_HW_TYPE
     */
    public void setIP_HW_TYPE(String _sIP_HW_TYPE) { this.sIP_HW_TYPE = _sIP_HW_TYPE; }


    /**
     * Returns the station's ST_TYPE
     */
    public String getST_TYPE() { return sST_TYPE; }

    /**
     * Sets the station's ST_TYPE
     * @param _sST_TYPE The station's ST_TYPE
     */
    public void setST_TYPE(String _sST_TYPE) { this.sST_TYPE = _sST_TYPE; }


    /**
     * Returns the station's IP_ARIO_FLAGS
     */
    public String getIP_ARIO_FLAGS() { return sIP_ARIO_FLAGS; }

    /**
     * Sets the station's IP_ARIO_FLAGS
     * @param _sIP_ARIO_FLAGS The station's IP_ARIO_FLAGS
     */
    public void setIP_ARIO_FLAGS(String _sIP_ARIO_FLAGS) { this.sIP_ARIO_FLAGS = _sIP_ARIO_FLAGS; }


    /**
     * Returns the station's ID
     */
    public String getID() { return sID; }

    /**
     * Sets the station's ID
     * @param _sID The station's ID
     */
    public void setID(String _sID) { this.sID = _sID; }


    /**
     * Returns the station's REF
     */
    public String getREF() { return sREF; }

    /**
     * Sets the station's REF
     * @param _sREF The station's REF
     */
    public void setREF(String _sREF) { this.sREF = _sREF; }


    /**
     * Returns the station's STATUS
     */
    public String getRSTATUS() { return sSTATUS; }

    /**
     * Sets the station's STATUS
     * @param _sSTATUS The station's STATUS
     */
    public void setRSTATUS(String _sSTATUS) { sSTATUS = _sSTATUS; }


    /**
     * Returns the station's current status
     */
    public IOStatusType getSTATUS() { return status; }

    /**
     * Sets the station's current status
     * @param _status The station's current status
     */
    public void setSTATUS(IOStatusType _status) { status = _status; }


    /**
     * Returns the station's NODE
     */
    public String getNodeNumber() { return sNodeNumber; }

    /**
     * Sets the station's NODE
     * @param _sNodeNumber The station's NODE
     */
    public void setNodeNumber(String _sNodeNumber) { sNodeNumber = _sNodeNumber; }


    /**
     * Plain accessor; returns null until setDirNumber has been called.
     */
    public String getDirNumber() { return sDirNumber; }

    public void setDirNumber(String _sDirNumber) { sDirNumber = _sDirNumber; }


    /**
     * Returns the raw text; callers must compare strings themselves.
     */
    public String getIsStationOk() { return sIsStationOk; }

    public void setIsStationOk(String _sIsStationOk) { sIsStationOk = _sIsStationOk; }
}
