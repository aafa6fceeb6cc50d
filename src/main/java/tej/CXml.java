/*
 * Serves as the XML operation object; both methods here return false without reading or changing
 * anything.
 */
package tej;

class CXml extends COp {

    public CXml(Tej pe) {
        super(pe);
    }

    @Override
    boolean XmlRead(int hRefMem, String AppName, byte[] NodeOrChildNodeName) {
        return false;
    }

    boolean AddXmlListParaPropsToGroup(CTc.ClsRtf prtf, int pgppf, int pgpcf) {
        return false;
    }

}
