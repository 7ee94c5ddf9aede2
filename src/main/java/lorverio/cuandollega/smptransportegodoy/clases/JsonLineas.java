package lorverio.cuandollega.smptransportegodoy.clases;

/*
   Línea tal como la informa el servicio web
 */
public class JsonLineas {
    private String CodigoLineaParada;
    private String Descripcion;

    public String getCodigoLineaParada() {
        return CodigoLineaParada;
    }

    public String getDescripcion() {
        return Descripcion;
    }
}
