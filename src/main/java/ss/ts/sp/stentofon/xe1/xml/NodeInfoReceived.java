/*
 * Maps an ALPHAMSG element carrying node details (TYPE, NODE, NAME, SWVER, ABILITIES) with Simple
 * XML and renders the values present as labeled lines. Every value is optional and unknown
 * elements are ignored, so any getter may return null.
 */
package ss.ts.sp.stentofon.xe1.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * This class represents a Stentofon receipted ALPHAMSG message containing the elements TYPE, NODE,
 * NAME, ..
 */
@Root(name="ALPHAMSG", strict = false)
public class NodeInfoReceived {

    /**
     * TYPE appears twice: this field takes the attribute on ALPHAMSG, while sType below takes a
     * child element of the same name. The two can differ, and both may be null.
     */
    @Attribute(name="TYPE", required = false)
    private String sMsgType = null;
    public String getMsgType() { return sMsgType; }

    @Element(name="TYPE", required = false)
    private String sType = null;
    public String getType() { return sType; }

    @Element(name="NODE", required = false)
    private String sNode = null;
    public String getNode() { return sNode; }

    @Element(name="NAME", required = false)
    private String sName = null;
    public String getName() { return sName; }

    @Element(name="SWVER", required = false)
    private String sSWVER = null;
    public String getSWVER() { return sSWVER; }

    @Element(name="ABILITIES", required = false)
    private String sAbilities = null;
    public String getAbilities() { return sAbilities; }

    /**
     * Returns the values of this receipted message.
     * @return The receipted values as string.
     */
    @Override
    public String toString()
    {
        // Prints one line per non-null field with the attribute first, so an element with no TYPE
        // and no children gives the empty string.
        String result = "";

        if( sMsgType != null ){
            result += "ALPHAMSG TYPE: " + sMsgType + "\n";
        }

        if( sType != null ){
            result += "TYPE: " + sType + "\n";
        }

        if( sNode != null ){
            result += "NODE: " + sNode + "\n";
        }

        if( sName != null ){
            result += "NAME: " + sName + "\n";
        }

        if( sSWVER != null ){
            result += "SWVER: " + sSWVER + "\n";
        }

        if( sAbilities != null ){
            result += "ABILITIES: " + sAbilities + "\n";
        }

        return result;
    }
}
