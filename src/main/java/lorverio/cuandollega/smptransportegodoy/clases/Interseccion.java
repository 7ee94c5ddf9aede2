/*
 * Value for a cross street, such as code 20 named Mitre, with its locality. All three fields are
 * set only by the constructor, and unlike Calle it carries no line.
 */
package lorverio.cuandollega.smptransportegodoy.clases;

/*
   Calle que cruza a la calle principal en una parada
 */
public class Interseccion {
    private int codigo;
    private String descripcion;
    private String localidad;

    public Interseccion(int codigo, String descripcion, String localidad)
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
