package ss.ts.sp.stentofon.xe1.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * This class represents a Stentofon receipted NODECONNECTION element with the subelements NODE, STATUS and
 * LICENSESTATUS.
 */
@Root(name="NODECONNECTION", strict = false)
public class NodeConnection {

    /**
     * Non-strict root, and all three children are optional, so any getter may return null.
     */
    @Element(name="NODE", required=false)
    private String sNode = null;
    public String getNode() { return sNode; }

    @Element(name="STATUS", required = false)
    private String sStatus = null;
    public String getStatus() { return sStatus; }

    @Element(name="LICENSESTATUS", required = false)
    private String sLicenseStatus = null;
    public String getLicenseStatus() { return sLicenseStatus; }

    /**
     * Returns the values of this receipted message.
     * @return The receipted values as string.
     */
    @Override
    public String toString()
    {
        // Prints only the non-null fields, one line each, and returns an empty string when there
        // are none.
        String result = "";

        if( sNode != null ){
            result += "NODE: " + sNode + "\n";
        }

        if( sStatus != null ){
            result += "STATUS: " + sStatus + "\n";
        }

        if( sLicenseStatus != null ){
            result += "LICENSESTATUS: " + sLicenseStatus + "\n";
        }

        return result;
    }
}
