/*
 * Value for a street served by a line, such as code 10 named San Martin. It adds the locality and
 * the line to the code and name. All fields are set only by the constructor.
 */
package lorverio.cuandollega.smptransportegodoy.clases;

/*
   Calle principal por la que pasa una línea
 */
public class Calle {
    private int codigo;
    private String descripcion;
    private String localidad;
    private String linea;

    public Calle(int codigo, String descripcion, String localidad, String linea)
    {
        this.codigo = codigo;
        this.descripcion = descripcion;
        this.localidad = localidad;
        this.linea = linea;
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

    public String getLinea() {
        return linea;
    }
}
