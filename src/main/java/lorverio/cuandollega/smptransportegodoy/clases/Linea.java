/*
 * Value for a bus line, such as code 1 described as Linea 1, with its locality. The fields are set
 * only by the constructor and read through getters.
 */
package lorverio.cuandollega.smptransportegodoy.clases;

/*
   Línea de colectivos
 */
public class Linea {
    private int codigo;
    private String descripcion;
    private String localidad;

    public Linea(int codigo, String descripcion, String localidad)
    {
        this.codigo = codigo;
        this.descripcion = descripcion;
        this.localidad = localidad;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getLocalidad() {
        return localidad;
    }
}
