/*
 * Stand-in for the bus-stop web service swparadas.asmx, a server that can't be had here. It answers the
 * app's SOAP 1.1 operations over HTTP with the service's JSON, computed from a data file that it is
 * given (datos.json beside it is a small made-up one) and the request's parameters; an unknown
 * operation gets a SOAP fault (HTTP 500). Credentials are not checked.
 */
package swparadas;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serves one SOAP path on the loopback address. atender takes the first element under the envelope
 * Body as the operation and maps each child element's local name to its text, then passes both to
 * responder. The map that responder returns becomes JSON, is escaped, and is wrapped in an element
 * named after the operation with Result appended. Every answer starts with CodigoEstado 0, and
 * error overwrites it with 1 and a message: for an unknown stop, a stop not on the line, no
 * message, or no arrivals. A missing or non-numeric parameter, or an unknown operation, throws
 * instead and becomes an HTTP 500 fault. Nearby stops come from sorting all stops by an
 * equirectangular distance in metres from the given point.
 */
public class ServidorParadas {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final Gson GSON = new Gson();

    static class Datos { List<Linea> lineas; Map<String, String> calles; List<Parada> paradas; List<Arribo> arribos; List<Mensaje> mensajes; }
    static class Linea { int Codigo; int Entidad; String Empresa; String Descripcion; boolean Sublinea; List<Map<String, String>> Recorrido; }
    static class Parada { String Identificador; int Codigo; String Descripcion; int Calle; int Interseccion; double Latitud; double Longitud; List<Integer> Lineas; }
    static class Arribo { String Parada; int Linea; String Bandera; String Arribo; String Latitud; String Longitud; }
    static class Mensaje { String Empresa; String Mensaje; String FechaHoraHasta; }

    private final Datos datos;
    private final HttpServer server;

    public ServidorParadas(int puerto, String archivoDatos) throws IOException {
        datos = GSON.fromJson(Files.readString(Path.of(archivoDatos)), Datos.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        server.createContext("/moduloparadas/swparadas.asmx", this::atender);
        server.start();
    }

    public int getPuerto() {
        return server.getAddress().getPort();
    }

    public void detener() {
        server.stop(0);
    }

    private void atender(HttpExchange exchange) throws IOException {
        int estado = 200;
        String cuerpo;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element operacion = hijos(factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS(ENV, "Body").item(0)).findFirst().orElseThrow();
            Map<String, String> p = new HashMap<>();
            hijos(operacion).forEach(e -> p.put(e.getLocalName(), e.getTextContent()));
            String nombre = operacion.getLocalName();
            String json = GSON.toJson(responder(nombre, p));
            cuerpo = "<" + nombre + "Response xmlns=\"http://soap.example/\"><" + nombre + "Result>" + escapar(json)
                    + "</" + nombre + "Result></" + nombre + "Response>";
        } catch (Exception e) {
            estado = 500;
            cuerpo = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escapar(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] respuesta = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + cuerpo + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(estado, respuesta.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(respuesta);
        }
    }

    private Map<String, Object> responder(String operacion, Map<String, String> p) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("CodigoEstado", 0);
        r.put("MensajeEstado", "ok");
        switch (operacion) {
            case "RecuperarMensajes": {
                List<String> empresas = List.of(p.get("listaCodigosEmpresa").split(","));
                datos.mensajes.stream()
                        .filter(m -> empresas.contains(m.Empresa) && LocalDateTime.parse(m.FechaHoraHasta).isAfter(LocalDateTime.now()))
                        .findFirst().ifPresentOrElse(
                                m -> r.put("mensaje", Map.of("Mensaje", m.Mensaje, "FechaHoraHasta", m.FechaHoraHasta)),
                                () -> error(r, "no existe mensaje"));
                return r;
            }
            case "RecuperarLineaPorEntidad":
                r.put("lineas", datos.lineas.stream()
                        .filter(l -> l.Entidad == entero(p, "codigoEntidadSMP") && l.Sublinea == Boolean.parseBoolean(p.get("isSublinea")))
                        .map(l -> Map.of("CodigoLineaParada", String.valueOf(l.Codigo), "Descripcion", l.Descripcion)).toArray());
                return r;
            case "RecuperarCallesPrincipalPorLinea":
                r.put("calles", calles(paradas(p, "codigoLineaParada", x -> true).map(x -> x.Calle)));
                return r;
            case "RecuperarInterseccionPorLineaYCalle":
                r.put("calles", calles(paradas(p, "codigoLineaParada", x -> x.Calle == entero(p, "codigoCalle")).map(x -> x.Interseccion)));
                return r;
            case "RecuperarParadasPorLineaCalleEInterseccion":
                r.put("parada", paradas(p, "codigoLinea", x -> x.Calle == entero(p, "codigoCalle") && x.Interseccion == entero(p, "codigoInterseccion"))
                        .map(this::parada).toArray());
                return r;
            case "RecuperarProximosArribos": {
                Parada parada = parada(p.get("identificadorParada"));
                int linea = entero(p, "codigoLineaParada");
                if (parada == null) {
                    return error(r, "Parada inexistente");
                }
                if (!parada.Lineas.contains(linea)) {
                    return error(r, "La parada no corresponde a la linea");
                }
                return arribos(r, Stream.of(parada), a -> a.Linea == linea);
            }
            case "RecuperarProximosArribosParaParadasCercanas": {
                Parada parada = parada(p.get("identificadorParada"));
                if (parada == null) {
                    return error(r, "Parada inexistente");
                }
                List<String> empresas = List.of(p.get("listaCodigosEmpresas").split(","));
                return arribos(r, cercanas(parada.Latitud, parada.Longitud).filter(x -> metros(parada, x.Latitud, x.Longitud) <= 300),
                        a -> empresas.contains(linea(a.Linea).Empresa));
            }
            case "RecuperarParadasMasCercanasPorLocalidadProvinciaPais": {
                List<String> empresas = List.of(p.get("listaCodigosEmpresa").split(","));
                r.put("parada", cercanas(Double.parseDouble(p.get("latitud")), Double.parseDouble(p.get("longitud")))
                        .filter(x -> x.Lineas.stream().anyMatch(l -> empresas.contains(linea(l).Empresa)))
                        .limit(5).map(this::parada).toArray());
                return r;
            }
            case "RecuperarRecorridoParaMapaAbrevYAmpliPorEntidadYLinea": {
                Linea linea = linea(entero(p, "codigoLineaParada"));
                r.put("puntos", linea == null ? List.of() : linea.Recorrido);
                return r;
            }
            default:
                throw new IllegalArgumentException("Operacion desconocida: " + operacion);
        }
    }

    private static Map<String, Object> error(Map<String, Object> r, String mensaje) {
        r.put("CodigoEstado", 1);
        r.put("MensajeEstado", mensaje);
        return r;
    }

    /* Los arribos de las paradas dadas, en su orden, que cumplen el filtro */
    private Map<String, Object> arribos(Map<String, Object> r, Stream<Parada> paradas, Predicate<Arribo> filtro) {
        Object[] arribos = paradas.flatMap(x -> datos.arribos.stream().filter(a -> a.Parada.equals(x.Identificador) && filtro.test(a))
                .map(a -> Map.of("DescripcionLinea", linea(a.Linea).Descripcion, "DescripcionBandera", a.Bandera, "Arribo", a.Arribo,
                        "Latitud", a.Latitud, "Longitud", a.Longitud,
                        "LatitudParada", String.valueOf(x.Latitud), "LongitudParada", String.valueOf(x.Longitud)))).toArray();
        if (arribos.length == 0) {
            return error(r, "Sin datos");
        }
        r.put("arribos", arribos);
        return r;
    }

    private Stream<Parada> paradas(Map<String, String> p, String parametroLinea, Predicate<Parada> filtro) {
        int linea = entero(p, parametroLinea);
        return datos.paradas.stream().filter(x -> x.Lineas.contains(linea) && filtro.test(x));
    }

    private Object[] calles(Stream<Integer> codigos) {
        return codigos.distinct().map(c -> Map.of("Codigo", String.valueOf(c), "Descripcion", datos.calles.get(String.valueOf(c)))).toArray();
    }

    private Map<String, String> parada(Parada x) {
        return Map.of("Codigo", String.valueOf(x.Codigo), "Identificador", x.Identificador, "Descripcion", x.Descripcion,
                "CallePrincipal", datos.calles.get(String.valueOf(x.Calle)), "CalleInterseccion", datos.calles.get(String.valueOf(x.Interseccion)));
    }

    private Parada parada(String identificador) {
        return datos.paradas.stream().filter(x -> x.Identificador.equals(identificador)).findFirst().orElse(null);
    }

    private Linea linea(int codigo) {
        return datos.lineas.stream().filter(l -> l.Codigo == codigo).findFirst().orElse(null);
    }

    /* Las paradas ordenadas de la más cercana a la más lejana del punto */
    private Stream<Parada> cercanas(double latitud, double longitud) {
        return datos.paradas.stream().sorted(Comparator.comparingDouble(x -> metros(x, latitud, longitud)));
    }

    private static double metros(Parada x, double latitud, double longitud) {
        double dx = Math.toRadians(longitud - x.Longitud) * Math.cos(Math.toRadians((latitud + x.Latitud) / 2));
        double dy = Math.toRadians(latitud - x.Latitud);
        return Math.sqrt(dx * dx + dy * dy) * 6371000;
    }

    private static int entero(Map<String, String> p, String nombre) {
        return Integer.parseInt(p.get(nombre));
    }

    private static Stream<Element> hijos(Node padre) {
        return Stream.iterate(padre.getFirstChild(), n -> n != null, Node::getNextSibling)
                .filter(n -> n instanceof Element).map(n -> (Element) n);
    }

    private static String escapar(String texto) {
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
