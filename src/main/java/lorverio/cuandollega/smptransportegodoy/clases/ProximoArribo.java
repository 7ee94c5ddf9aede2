/*
 * Next arrival at a stop, all values as text: the line and its flag description, the arrival time
 * such as "3 min", the vehicle's latitude and longitude and, when known, the stop's own
 * coordinates.
 */
package lorverio.cuandollega.smptransportegodoy.clases;

/*
   Próximo vehículo en llegar a una parada, con su ubicación y la de la parada
 */
public class ProximoArribo {
    private String descripcionLinea;
    private String descripcionBandera;
    private String arribo;
    private String latitud;
    private String longitud;
    private String latParada;
    private String longParada;

    /**
     * Leaves latParada and longParada null, so getLatParada and getLongParada return null for
     * arrivals built this way.
     */
    public ProximoArribo(String descripcionLinea, String descripcionBandera, String arribo, String latitud, String longitud)
    {
        this.descripcionLinea = descripcionLinea;
        this.descripcionBandera = descripcionBandera;
        this.arribo = arribo;
        this.latitud = latitud;
        this.longitud = longitud;
    }

    /**
     * Arguments follow the field order with the stop's coordinates last, for example vehicle
     * -33.3680, -60.5100 and stop -33.37, -60.51.
     */
    public ProximoArribo(String descripcionLinea, String descripcionBandera, String arribo, String latitud, String longitud, String latParada, String longParada)
    {
        this.descripcionLinea = descripcionLinea;
        this.descripcionBandera = descripcionBandera;
        this.arribo = arribo;
        this.latitud = latitud;
        this.longitud = longitud;
        this.latParada = latParada;
        this.longParada = longParada;
    }

    public String getDescripcionLinea() {
        return descripcionLinea;
    }

    public String getDescripcionBandera() {
        return descripcionBandera;
    }

    public String getArribo() {
        return arribo;
    }

    public String getLatitud() {
        return latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public String getLatParada() {
        return latParada;
    }

    public String getLongParada() {
        return longParada;
    }
}
