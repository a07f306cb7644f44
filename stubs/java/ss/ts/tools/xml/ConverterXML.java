package ss.ts.tools.xml;

// Stand-in for the maker's XML helper: reads XML into an object with Simple XML.

import org.simpleframework.xml.core.Persister;

public class ConverterXML {

    /** One persister for every call, so that each class is scanned once and not on every parse. */
    private static final Persister PERSISTER = new Persister();

    /** Reads xml into a new object of type; throws when the XML does not parse. */
    public static Object parse(String xml, Class<?> type) throws Exception {
        return PERSISTER.read(type, xml);
    }
}
