package lorverio.cuandollega.smptransportegodoy.clases;

public class Util {
    //La aplicación lista las líneas principales, no las sublíneas
    public static final boolean IS_SUBLINEA = false;
}
