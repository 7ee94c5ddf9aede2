/*
 * Boots the app under Robolectric and starts a ServidorParadas on the sample data file. It routes
 * HTTP to that server through the JVM proxy settings and prints each ServicioWebSoap query's
 * result as JSON through Gson. Nothing is asserted, so it only shows what comes back.
 */
package lorverio.cuandollega.smptransportegodoy.servidor;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import swparadas.ServidorParadas;

/*
   Ejemplo: la aplicación iniciada por Robolectric hace cada consulta una vez al servicio sustituto e imprime lo que vuelve.
   Se corre con: mvn -q test -Dtest=Ejemplo
 */
@RunWith(RobolectricTestRunner.class)
public class Ejemplo {

    @Test
    public void consultarElServicio() throws Exception
    {
        // Port 0 lets the system choose a free port, which getPuerto reports. The relative data
        // path is resolved against the working directory, so the test has to run from the folder
        // that holds stubs.
        ServidorParadas servidor = new ServidorParadas(0, "stubs/servidor/swparadas/datos.json");
        // java.net connections honour these system properties, so requests addressed to the
        // service's host reach the local server instead.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(servidor.getPuerto()));
        Gson gson = new Gson();
        System.out.println("Publicidad: " + gson.toJson(ServicioWebSoap.SWRecuperarDatosPublicidad("260")));
        System.out.println("Lineas: " + gson.toJson(ServicioWebSoap.SWRecuperarLineas()));
        System.out.println("Calles de la linea 1: " + gson.toJson(ServicioWebSoap.SWRecuperarCallesPorLinea(1, "GODOY")));
        System.out.println("Intersecciones de la linea 1 en San Martin: " + gson.toJson(ServicioWebSoap.SWRecuperarInterseccionPorLineaYCalle(1, 10, "GODOY")));
        System.out.println("Paradas en San Martin y Mitre: " + gson.toJson(ServicioWebSoap.SWRecuperarParadasPorLineaCalleEInterseccion(1, 10, 20)));
        System.out.println("Proximos arribos a GO101: " + gson.toJson(ServicioWebSoap.SWRecuperarProximosArribos("GO101", 1, "GODOY")));
        System.out.println("Arribos cerca de GO101: " + gson.toJson(ServicioWebSoap.SWRecuperarProximosArribosDesdeParadasCercanas("GO101", 1, "GODOY")));
        System.out.println("Paradas cercanas: " + gson.toJson(ServicioWebSoap.SWRecuperarParadasCercanas("-33.3699", "-60.5099")));
        System.out.println("Recorrido de la linea 1: " + gson.toJson(ServicioWebSoap.SWRecuperarRecorridos(1)));
        servidor.detener();
    }
}
