package ss.ts.sp.stentofon.xe1.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * This class represents a Stentofon receipted RELATED_STATION element with the subelements ID, REF
 * and STATUS.
 */
@Root(name="RELATED_STATION", strict = false)
public class RelatedStation {

    /**
     * All three children are optional. AlphaMsg.toString checks each one for null on its own.
     */
    @Element(name="ID", required=false)
    private String sID = null;
    public String getID() { return sID; }

    @Element(name="REF", required = false)
    private String sREF = null;
    public String getREF() { return sREF; }

    @Element(name="STATUS", required = false)
    private String sSTATUS = null;
    public String getSTATUS() { return sSTATUS; }

}
