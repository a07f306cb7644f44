package ss.ts.sp.stentofon.xe1.type;

/**
 * Device and channel codes. Each sub-subtype value sets a single bit: 0x00020000 is bit 17,
 * 0x00040000 is bit 18, 0x00080000 is bit 19 and 0x400000000L is bit 34. Bit 34 is beyond int
 * range, which is why these are long and the last one needs the L suffix.
 */
public class DeviceType
{
    /**
     * The type of the device
     */
    public static final int DEV_TYPE = 0x1008;

    /**
     * The sub-type of the device to sensor
     */
    public static final int CH_TYPE_SENSOR = 0x2001;

    /**
     * The sub-type of the device to relay
     */
    public static final int CH_TYPE_RELAY = 0x2002;

    /**
     * The sub-sub-type of the device to intrusion detect
     */
    public static final long CH_SUBTYPE_SENSOR_INTRUSION_DETECT = 0x00020000;

    /**
     * The sub-sub-type of the device to door
     */
    public static final long CH_SUBTYPE_SENSOR_DOOR = 0x00040000;

    /**
     * The sub-sub-type of the device to intercom
     */
    public static final long CH_SUBTYPE_SENSOR_INTERCOM = 0x00080000;

    /**
     * The sub-sub-type of the device to door (relay)
     */
    public static final long CH_SUBTYPE_RELAY_DOOR = 0x400000000L;
}
