package lorverio.cuandollega.smptransportegodoy.clases;

/*
   Punto de recorrido tal como lo informa el servicio web
 */
public class PuntosJson {
    private String Descripcion;
    private String Latitud;
    private String Longitud;

    public String getDescripcion() {
        return Descripcion;
    }

    public String getLatitud() {
        return Latitud;
    }

    public String getLongitud() {
        return Longitud;
    }
}
