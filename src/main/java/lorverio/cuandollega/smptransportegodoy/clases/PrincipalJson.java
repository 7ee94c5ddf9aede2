/*
 * Top-level answer of the service. CodigoEstado and MensajeEstado carry the outcome, and each
 * array holds the items for one kind of query, so an array the answer leaves out stays null. The
 * stops arrive under the key parada.
 */
package lorverio.cuandollega.smptransportegodoy.clases;

/*
   Respuesta del servicio web: estado de la consulta y los datos pedidos
 */
public class PrincipalJson {
    private int CodigoEstado;
    private String MensajeEstado;
    private JsonLineas[] lineas;
    private CallesJson[] calles;
    private ParadaJson[] parada;
    private ArribosJson[] arribos;
    private PuntosJson[] puntos;

    public int getCodigoEstado() {
        return CodigoEstado;
    }

    public String getMensajeEstado() {
        return MensajeEstado;
    }

    public JsonLineas[] getLineas() {
        return lineas;
    }

    public CallesJson[] getCalles() {
        return calles;
    }

    public ParadaJson[] getParada() {
        return parada;
    }

    public ArribosJson[] getArribos() {
        return arribos;
    }

    public PuntosJson[] getPuntos() {
        return puntos;
    }
}
