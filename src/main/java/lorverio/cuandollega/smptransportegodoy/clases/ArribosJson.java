/*
 * Keeps one arrival exactly as the service's JSON gives it. Every value is text, including the
 * arrival time and both pairs of coordinates, and the field names follow the JSON keys.
 * getLatParada and getLongParada read LatitudParada and LongitudParada.
 */
package lorverio.cuandollega.smptransportegodoy.clases;

/*
   Arribo tal como lo informa el servicio web
 */
public class ArribosJson {
    private String DescripcionLinea;
    private String DescripcionBandera;
    private String Arribo;
    private String Latitud;
    private String Longitud;
    private String LatitudParada;
    private String LongitudParada;

    public String getDescripcionLinea() {
        return DescripcionLinea;
    }

    public String getDescripcionBandera() {
        return DescripcionBandera;
    }

    public String getArribo() {
        return Arribo;
    }

    public String getLatitud() {
        return Latitud;
    }

    public String getLongitud() {
        return Longitud;
    }

    public String getLatParada() {
        return LatitudParada;
    }

    public String getLongParada() {
        return LongitudParada;
    }
}
