package res;

/**
 * View ID resources of the settings layouts, type byte 0x0b, pinned in res/values/public.xml so
 * they equal the generated R.id values.
 */
public abstract class ResourceIds {
    public static int feed_back_yijian_tools = 0x7f0b0000;
    public static int feed_back_yijian_tools4 = 0x7f0b0001;
}
