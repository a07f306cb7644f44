package ss.ts.sp.stentofon.xe1.impl;

/**
 * Plain holder for node data, matching the fields of NodeInfoReceived plus a status flag. All
 * fields start as null, including the Boolean status, so unboxing getStatus() into a boolean
 * throws until setStatus has been called. The abilities accessors are spelled getAbilites and
 * setAbilites, not getAbilities as in NodeInfoReceived.
 */
public class Node
{
    /**
     * The message type
     */
    private String sMsgType;

    /**
     * The node type
     */
    private String sType;

    /**
     * The node
     */
    private String sNode;

    /**
     * The name of the node
     */
    private String sName;

    /**
     * The version
     */
    private String sSWVER;

    /**
     * The available abilites
     */
    private String sAbilities;

    /**
     * The status of the node
     */
    private Boolean bStatus;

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
     * Returns the node type
     */
    public String getType() { return sType; }

    /**
     * Sets the node type
     * @param _sType The node type
     */
    public void setType(String _sType) { this.sType = _sType; }


    /**
     * Returns the node.
     */
    public String getNode() { return sNode; }

    /**
     * Sets the node.
     * @param _sNode The node
     */
    public void setNode(String _sNode) { this.sNode = _sNode; }


    /**
     * Returns the name of the node.
     */
    public String getName() { return sName; }

    /**
     * Sets the name of the node.
     * @param _sName The name
     */
    public void setName(String _sName) { this.sName = _sName; }


    /**
     * Returns the version of the node.
     */
    public String getSWVER() { return sSWVER; }

    /**
     * Sets the version of the node.
     * @param _sSWVER The version
     */
    public void setSWVER(String _sSWVER) { this.sSWVER = _sSWVER; }


    /**
     * Return the abilities of the node.
     */
    public String getAbilites() { return sAbilities; }

    /**
     * Sets the abilities of the node.
     * @param _sAbilites The abilities
     */
    public void setAbilites(String _sAbilites) { this.sAbilities = _sAbilites; }


    /**
     * Returns the status of the node.
     */
    public Boolean getStatus() { return bStatus; }

    /**
     * Sets the status of the node.
     * @param _bStatus The status
     */
    public void setStatus(Boolean _bStatus) { this.bStatus = _bStatus; }

}
