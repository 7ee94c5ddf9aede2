/*
 * A stop exactly as the service's JSON gives it. Every value is a string, the numeric code
 * included, and the getters return the fields unconverted, so any parsing happens where they are
 * read.
 */
package lorverio.cuandollega.smptransportegodoy.clases;

/*
   Parada tal como la informa el servicio web
 */
public class ParadaJson {
    private String Codigo;
    private String Identificador;
    private String Descripcion;
    private String CallePrincipal;
    private String CalleInterseccion;

    public String getCodigo() {
        return Codigo;
    }

    public String getIdentificador() {
        return Identificador;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public String getCallePrincipal() {
        return CallePrincipal;
    }

    public String getCalleInterseccion() {
        return CalleInterseccion;
    }
}
