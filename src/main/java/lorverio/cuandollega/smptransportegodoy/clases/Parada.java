/*
 * A stop kept as text: its code, its identifier such as GO101, a description and, when known, the
 * names of the main and cross streets that meet there. Only the two constructors write the fields.
 */
package lorverio.cuandollega.smptransportegodoy.clases;

/*
   Parada de una línea, con las dos calles de su esquina
 */
public class Parada {
    private String codigo;
    private String identificador;
    private String descripcion;
    private String callePrincipal;
    private String calleInterseccion;

    /**
     * Leaves both street names null, so getCallePrincipal and getCalleInterseccion return null for
     * stops built this way.
     */
    public Parada(String codigo, String identificador, String descripcion)
    {
        this.codigo = codigo;
        this.identificador = identificador;
        this.descripcion = descripcion;
    }

    /**
     * Takes the description before the identifier, the reverse of the three-argument constructor,
     * so swapped arguments would still compile.
     */
    public Parada(String codigo, String descripcion, String identificador, String callePrincipal, String calleInterseccion)
    {
        this.codigo = codigo;
        this.descripcion = descripcion;
        this.identificador = identificador;
        this.callePrincipal = callePrincipal;
        this.calleInterseccion = calleInterseccion;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getIdentificador() {
        return identificador;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getCallePrincipal() {
        return callePrincipal;
    }

    public String getCalleInterseccion() {
        return calleInterseccion;
    }
}
