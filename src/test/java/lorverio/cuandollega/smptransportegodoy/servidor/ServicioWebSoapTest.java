/*
 * Runs every ServicioWebSoap query against one ServidorParadas shared by the class, which is
 * reached by pointing the JVM's HTTP proxy at it. Each result is flattened to strings by ver and
 * compared with what the server computes from its data file. Items keep the data file's order
 * except where the server sorts by distance. The last tests cover error answers and a port where
 * nothing listens.
 */
package lorverio.cuandollega.smptransportegodoy.servidor;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;
import java.util.List;
import java.util.function.Function;

import lorverio.cuandollega.smptransportegodoy.MensajePublicidad;
import lorverio.cuandollega.smptransportegodoy.clases.Parada;
import lorverio.cuandollega.smptransportegodoy.clases.ProximoArribo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import swparadas.ServidorParadas;

/*
   Cada consulta de la aplicación, iniciada desde su manifiesto, contra el servicio sustituto de stubs/servidor
 */
@RunWith(RobolectricTestRunner.class)
public class ServicioWebSoapTest {
    private static ServidorParadas servidor;

    @BeforeClass
    public static void iniciarServidor() throws Exception
    {
        servidor = new ServidorParadas(0, "stubs/servidor/swparadas/datos.json");
        // The HTTP transport opens java.net connections, which honour these properties, so
        // requests addressed to the real service reach this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(servidor.getPuerto()));
    }

    @AfterClass
    public static void detenerServidor()
    {
        servidor.detener();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Maps each item to one string so that a whole result, order included, is checked by a single
     * assertEquals. A null result makes it throw NullPointerException instead of failing an
     * assertion.
     */
    private static <T> List<String> ver(List<T> lista, Function<T, String> campos)
    {
        return lista.stream().map(campos).collect(toList());
    }

    @Test
    public void publicidadVigente()
    {
        assertEquals(List.of("Nuevo recorrido de la Linea 2 2099-12-31T23:59:00"),
                ver(ServicioWebSoap.SWRecuperarDatosPublicidad("260"), m -> m.getMensaje() + " " + m.getFechaHoraHasta()));
    }

    @Test
    public void lineasPrincipales()
    {
        assertEquals(List.of("1 Linea 1", "2 Linea 2"), ver(ServicioWebSoap.SWRecuperarLineas(), l -> l.getCodigo() + " " + l.getDescripcion()));
    }

    @Test
    public void callesDeUnaLinea()
    {
        assertEquals(List.of("10 San Martin", "11 Belgrano"),
                ver(ServicioWebSoap.SWRecuperarCallesPorLinea(1, "GODOY"), c -> c.getCodigo() + " " + c.getDescripcion()));
    }

    @Test
    public void interseccionesDeUnaLineaYCalle()
    {
        assertEquals(List.of("20 Mitre", "21 Rivadavia"),
                ver(ServicioWebSoap.SWRecuperarInterseccionPorLineaYCalle(1, 10, "GODOY"), i -> i.getCodigo() + " " + i.getDescripcion()));
    }

    @Test
    public void paradasDeUnaEsquina()
    {
        assertEquals(List.of("101 GO101 San Martin y Mitre", "106 GO106 San Martin y Mitre (vuelta)"),
                ver(ServicioWebSoap.SWRecuperarParadasPorLineaCalleEInterseccion(1, 10, 20),
                        p -> p.getCodigo() + " " + p.getIdentificador() + " " + p.getDescripcion()));
    }

    @Test
    public void proximosArribos()
    {
        // Vehicle coordinates are passed through by the server as the text in the data, such as
        // -33.3680. The stop's come from String.valueOf of a double, which is why they read
        // -33.37.
        assertEquals(List.of("Linea 1 Centro 3 min -33.3680 -60.5100 -33.37 -60.51", "Linea 1 Centro 18 min -33.3600 -60.5100 -33.37 -60.51"),
                ver(ServicioWebSoap.SWRecuperarProximosArribos("GO101", 1, "GODOY"), a -> a.getDescripcionLinea() + " " + a.getDescripcionBandera()
                        + " " + a.getArribo() + " " + a.getLatitud() + " " + a.getLongitud() + " " + a.getLatParada() + " " + a.getLongParada()));
    }

    @Test
    public void proximosArribosDesdeParadasCercanas()
    {
        assertEquals(List.of("Linea 1 3 min -33.37 -60.51", "Linea 1 18 min -33.37 -60.51", "Linea 2 7 min -33.37 -60.51",
                        "Linea 1 Ramal Norte 5 min -33.37 -60.5125"),
                ver(ServicioWebSoap.SWRecuperarProximosArribosDesdeParadasCercanas("GO101", 1, "GODOY"),
                        a -> a.getDescripcionLinea() + " " + a.getArribo() + " " + a.getLatParada() + " " + a.getLongParada()));
    }

    @Test
    public void paradasCercanas()
    {
        // The server sorts stops by distance to the point, keeps those with a line of a listed
        // company and stops after 5.
        List<Parada> paradas = ServicioWebSoap.SWRecuperarParadasCercanas("-33.3699", "-60.5099");
        assertEquals(List.of("GO101", "GO106", "GO102", "GO103", "GO104"), ver(paradas, Parada::getIdentificador));
        Parada primera = paradas.get(0);
        assertEquals("101 San Martin y Mitre San Martin Mitre", primera.getCodigo() + " " + primera.getDescripcion()
                + " " + primera.getCallePrincipal() + " " + primera.getCalleInterseccion());
    }

    @Test
    public void recorridoDeUnaLinea()
    {
        assertEquals(List.of("Terminal -33.365 -60.51", "San Martin y Mitre -33.37 -60.51", "Belgrano y Mitre -33.37 -60.5125"),
                ver(ServicioWebSoap.SWRecuperarRecorridos(1), r -> r.getDescripcion() + " " + r.getLatitud() + " " + r.getLongitud()));
    }

    @Test
    public void marcasDeArribos()
    {
        Function<ProximoArribo, String> linea = ProximoArribo::getDescripcionLinea;
        assertEquals(List.of("-4"), ver(ServicioWebSoap.SWRecuperarProximosArribos("GO999", 1, "GODOY"), linea));
        assertEquals(List.of("-3"), ver(ServicioWebSoap.SWRecuperarProximosArribos("GO102", 2, "GODOY"), linea));
        assertEquals(List.of("-9"), ver(ServicioWebSoap.SWRecuperarProximosArribos("GO102", 1, "GODOY"), linea));
        assertEquals(List.of("-4"), ver(ServicioWebSoap.SWRecuperarProximosArribosDesdeParadasCercanas("GO999", 1, "GODOY"), linea));
        assertEquals(List.of("-9"), ver(ServicioWebSoap.SWRecuperarProximosArribosDesdeParadasCercanas("GO105", 2, "GODOY"), linea));
    }

    @Test
    public void sinPublicidad()
    {
        // No listed company has a current message, so the server answers no existe mensaje. The
        // app still returns one MensajePublicidad, holding that text and an empty end.
        MensajePublicidad publicidad = ServicioWebSoap.SWRecuperarDatosPublicidad("999").get(0);
        assertEquals("no existe mensaje", publicidad.getMensaje());
        assertEquals("", publicidad.getFechaHoraHasta());
    }

    @Test
    public void sinServicioDevuelveNull() throws Exception
    {
        // Binding port 0 and then closing the socket leaves a port that nothing listens on, so
        // every connection through the proxy is refused.
        try (ServerSocket cerrado = new ServerSocket(0))
        {
            System.setProperty("http.proxyPort", String.valueOf(cerrado.getLocalPort()));
        }
        try
        {
            assertNull(ServicioWebSoap.SWRecuperarDatosPublicidad("260"));
            assertNull(ServicioWebSoap.SWRecuperarLineas());
            assertNull(ServicioWebSoap.SWRecuperarCallesPorLinea(1, "GODOY"));
            assertNull(ServicioWebSoap.SWRecuperarInterseccionPorLineaYCalle(1, 10, "GODOY"));
            assertNull(ServicioWebSoap.SWRecuperarParadasPorLineaCalleEInterseccion(1, 10, 20));
            assertNull(ServicioWebSoap.SWRecuperarProximosArribos("GO101", 1, "GODOY"));
            assertNull(ServicioWebSoap.SWRecuperarProximosArribosDesdeParadasCercanas("GO101", 1, "GODOY"));
            assertNull(ServicioWebSoap.SWRecuperarParadasCercanas("-33.37", "-60.51"));
            assertNull(ServicioWebSoap.SWRecuperarRecorridos(1));
        }
        finally
        {
            // Restored in finally so that tests running after this one reach the server again,
            // whatever their order.
            System.setProperty("http.proxyPort", String.valueOf(servidor.getPuerto()));
        }
    }
}
