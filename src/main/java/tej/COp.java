package tej;

/**
 * Base of the editor's operation classes: holds the editor e.
 */
abstract class COp {

    Tej e;

    COp(Tej pe) {
        e = pe;
    }

    abstract boolean XmlRead(int hRefMem, String AppName, byte[] NodeOrChildNodeName);
}
