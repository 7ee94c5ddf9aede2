package lorverio.cuandollega.smptransportegodoy.clases;

/*
   Calle tal como la informa el servicio web
 */
public class CallesJson {
    private String Codigo;
    private String Descripcion;

    public String getCodigo() {
        return Codigo;
    }

    public String getDescripcion() {
        return Descripcion;
    }
}
