/*
 * Status codes as an enum of numeric values, with a static map built once at class load to turn a
 * code back into its constant.
 */
package ss.ts.sp.stentofon.xe1.type;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum IOStatusType
{
    IDLE(15000),
    CALLREQUEST(15001),
    CONNECT(15002),
    DISCONNECT(15003),
    OFF(15004),
    @Deprecated END(-1);

    IOStatusType(long value){
        this.value = value;
    }

    private long value;

    public long getValue(){
        return value;
    }
    private static final Map<Long, IOStatusType> lookup = new HashMap<Long, IOStatusType>();

    static {
        for(IOStatusType p : EnumSet.allOf(IOStatusType.class)){
            lookup.put(p.getValue(), p);
        }
    }

    /**
     * Unknown codes give null, and -1 gives the deprecated END.
     */
    public static IOStatusType get(long code) {
        return lookup.get(code);
    }

}
