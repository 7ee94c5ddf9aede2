/*
 * Fetches transit data (lines, streets, intersections, stops, upcoming arrivals, nearby stops,
 * route points and advertising messages) from a SOAP web service and turns it into the app's model
 * objects. Each public method follows the same path: it builds a SoapObject with fixed credentials
 * and its own parameters, wraps it in a SOAP 1.1 envelope in .NET style, calls the single .asmx
 * endpoint, reads the reply as one string, parses that JSON with Gson into PrincipalJson and
 * copies each array element into a new model object. The methods are static and independent of
 * each other, and the only shared state is the static context and the log tag. Every public method
 * catches any exception and returns null instead of throwing.
 */
package lorverio.cuandollega.smptransportegodoy.servidor;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import lorverio.cuandollega.smptransportegodoy.MensajePublicidad;
import lorverio.cuandollega.smptransportegodoy.clases.ArribosJson;
import lorverio.cuandollega.smptransportegodoy.clases.Calle;
import lorverio.cuandollega.smptransportegodoy.clases.CallesJson;
import lorverio.cuandollega.smptransportegodoy.clases.Interseccion;
import lorverio.cuandollega.smptransportegodoy.clases.JsonLineas;
import lorverio.cuandollega.smptransportegodoy.clases.Linea;
import lorverio.cuandollega.smptransportegodoy.clases.ObjetoRecorrido;
import lorverio.cuandollega.smptransportegodoy.clases.Parada;
import lorverio.cuandollega.smptransportegodoy.clases.ParadaJson;
import lorverio.cuandollega.smptransportegodoy.clases.PrincipalJson;
import lorverio.cuandollega.smptransportegodoy.clases.ProximoArribo;
import lorverio.cuandollega.smptransportegodoy.clases.PuntosJson;
import lorverio.cuandollega.smptransportegodoy.clases.Util;
import lorverio.cuandollega.smptransportegodoy.controlador.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds no per-instance data: the web-service methods are static and can be called without
 * building an instance. Creating one only stores the context and initialises the database manager.
 */
public class ServicioWebSoap {
    /**
     * Process-wide context shared by all instances. Each new instance or setContext call replaces
     * the previous value.
     */
    private static Context context;
    
    public static Context getContext() {
        return context;
    }

    /**
     * Assigns the static field, so the new context is seen through every reference to this class,
     * not only through this instance.
     */
    public static void setContext(Context context) {
        ServicioWebSoap.context = context;
    }

    /**
     * Tag passed to Log.e in the advertising and lines methods when a call fails.
     */
    private static String TAG = "SOAP";

    /**
     * Stores the context statically first and then hands the same context to DatabaseManager.init.
     */
    public ServicioWebSoap (Context context){
        ServicioWebSoap.setContext(context);
        DatabaseManager.init(context);
    }

    /*
      Método que recupera la lista de objetos MensajePublicidad desde la base de datos externa
    */
    public static List<MensajePublicidad> SWRecuperarDatosPublicidad(String listacodigoempresa)
    {

        SoapObject request;
        SoapSerializationEnvelope envelope;
        SoapPrimitive resultado;
        HttpTransportSE transporte;

        // Result list. It stays empty only if no branch below adds to it, and it is replaced by
        // null on failure.
        List<MensajePublicidad> listamensaje = new ArrayList<MensajePublicidad>();

        // The namespace and operation name here must match the SOAPAction string passed to
        // transporte.call below, which is the namespace followed by the same operation name.
        request = new SoapObject("http://soap.example/","RecuperarMensajes");

        // Credentials and the caller's company-code list go out as plain string properties.
        // listacodigoempresa is sent exactly as received.
        request.addProperty("usuario", "<usuario>");
        request.addProperty("clave", "<clave>");
        request.addProperty("listaCodigosEmpresa", listacodigoempresa);
        //El número 110 corresponde a la constante SoapEnvelope.VER11 (otras son: VER10 y VER12)
        envelope = new SoapSerializationEnvelope(110);
        // Switches ksoap2 to the parameter encoding that .NET services expect, which this .asmx
        // endpoint needs in order to bind the named parameters.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // The second argument is the ksoap2 timeout in milliseconds, so a silent server ends the
        // call after 30 seconds with an exception that the catch below turns into null.
        transporte = new HttpTransportSE("http://paradas.example/moduloparadas/swparadas.asmx",30000);

        try
        {
            // Blocks the calling thread until the service answers or the timeout passes.
            transporte.call("http://soap.example/RecuperarMensajes", envelope);
            // The service returns a single string value. If the reply is not a primitive, the cast
            // throws ClassCastException and the method returns null.
            resultado = (SoapPrimitive)envelope.getResponse();

            String arrayString = resultado.toString();

            Gson gson = new Gson();

            // PrincipalJson is the common wrapper for all replies in this class. Here only its
            // status fields are read.
            PrincipalJson gsonObj = gson.fromJson(arrayString, PrincipalJson.class);

            String mensajeestado = gsonObj.getMensajeEstado();

            int codigoestado = gsonObj.getCodigoEstado();

            // Exact, case-sensitive match. A reply with this status gives a one-element list whose
            // message text is "no existe mensaje" and whose end time is empty, so callers can tell
            // it apart from a null failure. A null status throws NullPointerException and leads to
            // a null return.
            if (mensajeestado.equals("no existe mensaje"))
            {
                MensajePublicidad publicidad = new MensajePublicidad("no existe mensaje","");
                listamensaje.add(publicidad);
            }
            else {
                // The same reply string is parsed again with org.json. getJSONObject throws if the
                // "mensaje" key is missing or is not an object, and the catch then returns null.
                JSONObject js = new JSONObject(arrayString);
                JSONObject objetomensaje = js.getJSONObject("mensaje");
                int cantidad=0;

                // cantidad is 0, so this holds whenever the top-level JSON object has at least one
                // key, and at most one message is added.
                if(cantidad < js.length())
                {
                    // Key names are case-sensitive, and a missing key throws JSONException, which
                    // ends with a null return.
                    String FechaHoraHasta = objetomensaje.getString("FechaHoraHasta");
                    String Mensaje = objetomensaje.getString("Mensaje");
                    MensajePublicidad publicidad = new MensajePublicidad(Mensaje,FechaHoraHasta);
                    listamensaje.add(publicidad);
                }
            }
        }

        catch(Exception e)
        {
            // Logs the exception under TAG and returns null, so null means failure while an empty
            // or sentinel list means the service answered.
            Log.e(TAG,e.toString());
            listamensaje = null;
        }
        return listamensaje;
    }

    /*
       Método que recupera la lista de objetos Linea desde la base de datos externa
     */
    public static List<Linea> SWRecuperarLineas()
    {
        // Result list, replaced by null on any failure.
        ArrayList<Linea> listaLinea = new ArrayList<Linea>();

        SoapObject request;
        SoapSerializationEnvelope envelope;
        SoapPrimitive resultado;
        HttpTransportSE transporte;


        request = new SoapObject("http://soap.example/","RecuperarLineaPorEntidad");

        request.addProperty("usuario", "<usuario>");
        request.addProperty("clave", "<clave>");
        // Fixed entity code and the Util.IS_SUBLINEA flag decide which lines the service returns.
        // No caller input is sent.
        request.addProperty("codigoEntidadSMP", 173);
        request.addProperty("isSublinea", Util.IS_SUBLINEA);

        //El número 110 corresponde a la constante SoapEnvelope.VER11 (otras son: VER10 y VER12)
        envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        transporte = new HttpTransportSE("http://paradas.example/moduloparadas/swparadas.asmx",30000);


        try
          {
            // The SOAPAction must be the namespace plus RecuperarLineaPorEntidad to match the
            // request built above.
            transporte.call("http://soap.example/RecuperarLineaPorEntidad", envelope);

            resultado = (SoapPrimitive)envelope.getResponse();

              String arrayString = resultado.toString();

              Gson gson = new Gson();

              PrincipalJson gsonObj = gson.fromJson(arrayString, PrincipalJson.class);

              // If the reply has no lines array, this is null and the loop below throws
              // NullPointerException, which yields null.
              JsonLineas linea[] = gsonObj.getLineas();

              for(int i = 0; i < linea.length;i++)
              {
                   // The line code arrives as a string and is parsed to int, so "12" becomes 12. A
                   // single non-numeric code throws NumberFormatException and the whole result
                   // becomes null, not just that line. The third constructor argument is always
                   // empty here.
                   Linea unaLinea = new Linea(Integer.parseInt(linea[i].getCodigoLineaParada()), linea[i].getDescripcion(),"");
                   listaLinea.add(unaLinea);
              }
          }

        catch(Exception e)
        {
            Log.e(TAG,e.toString());
            // Logged like the advertising method, then null is returned.
            listaLinea = null;
        }

        return listaLinea;
    }

     /*
       Método que recupera la lista de objetos Calle desde la base de datos externa, en base a una línea pasada por parámetro
       Busca y devuelve las calles por las cuales pasa la línea pasada por parámetro
     */
    public static List<Calle> SWRecuperarCallesPorLinea(int codLinea, String localidad)
      {
          // Result list, replaced by null on failure.
          List<Calle> listaCalles = new ArrayList<Calle>();


          SoapObject request;
          SoapSerializationEnvelope envelope;
          SoapPrimitive resultado;
          HttpTransportSE transporte;

          request = new SoapObject("http://soap.example/","RecuperarCallesPrincipalPorLinea");
          // Only the line code and the credentials are put in the request.
          request.addProperty("codigoLineaParada", codLinea);
          request.addProperty("usuario", "<usuario>");
          request.addProperty("clave", "<clave>");

          //El número 110 corresponde a la constante SoapEnvelope.VER11 (otras son: VER10 y VER12)
          envelope = new SoapSerializationEnvelope(110);
          envelope.dotNet = true;
          envelope.setOutputSoapObject(request);

          transporte = new HttpTransportSE("http://paradas.example/moduloparadas/swparadas.asmx",30000);


          try
          {
              // Blocks until the reply arrives or the 30-second timeout passes.
              transporte.call("http://soap.example/RecuperarCallesPrincipalPorLinea", envelope);

              resultado = (SoapPrimitive)envelope.getResponse();
              String arrayString = resultado.toString();

              Gson gson = new Gson();

              PrincipalJson gsonObj = gson.fromJson(arrayString, PrincipalJson.class);

              // Streets come back in the calles array of the wrapper. A missing array makes the
              // loop throw and the method return null.
              CallesJson[] calle = gsonObj.getCalles();

              for(int i = 0; i < calle.length;i++)
                  {
                      // The street code string is parsed to int, and the last two constructor
                      // arguments are always empty. A non-numeric code fails the whole list.
                      Calle unaCalle = new Calle(Integer.parseInt(calle[i].getCodigo()), calle [i].getDescripcion(),"","");
                      listaCalles.add(unaCalle);
                   }
          }

          catch(Exception e)
          {
              // The exception is not logged here, and callers only see null.
              listaCalles = null;
          }

          return listaCalles;
      }

     /*
       Método que recupera la lista de objetos Interseccion desde la base de datos externa, en base a una línea y una calle pasadas por parámetro
     */
    public static List<Interseccion> SWRecuperarInterseccionPorLineaYCalle(int codLinea,  int codCalle, String localidad)
        {
            // Result list, replaced by null on failure.
            List<Interseccion> listaIntersecciones = new ArrayList<Interseccion>();


            SoapObject request;
            SoapSerializationEnvelope envelope;
            SoapPrimitive resultado;
            HttpTransportSE transporte;

            request = new SoapObject("http://soap.example/","RecuperarInterseccionPorLineaYCalle");

            // Sends the line and the main street so the service returns the streets that cross it
            // on that route.
            request.addProperty("codigoLineaParada", codLinea);
            request.addProperty("codigoCalle", codCalle);
            request.addProperty("usuario", "<usuario>");
            request.addProperty("clave", "<clave>");

            //El número 110 corresponde a la constante SoapEnvelope.VER11 (otras son: VER10 y VER12)
            envelope = new SoapSerializationEnvelope(110);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            transporte = new HttpTransportSE("http://paradas.example/moduloparadas/swparadas.asmx",30000);

            try
            {
                transporte.call("http://soap.example/RecuperarInterseccionPorLineaYCalle", envelope);

                resultado = (SoapPrimitive)envelope.getResponse();

                String arrayString = resultado.toString();

                Gson gson = new Gson();

                PrincipalJson gsonObj = gson.fromJson(arrayString, PrincipalJson.class);

                // Intersections arrive in the same calles array used for streets, so each element
                // is read with the same code and description getters.
                CallesJson[] calle = gsonObj.getCalles();

                for(int i = 0; i < calle.length;i++)
                {
                    // Code parsed to int as for streets. The third constructor argument is always
                    // empty, and one bad code nulls the whole list.
                    Interseccion unaInterseccion= new Interseccion(Integer.parseInt(calle[i].getCodigo()),calle[i].getDescripcion(), "");
                    listaIntersecciones.add(unaInterseccion);
                }
            }
            catch(Exception e)
            {
                // No logging. Null signals any failure.
                listaIntersecciones =null;
            }

            return listaIntersecciones;
        }

    /*
        Método que recupera la lista de objetos Parada desde la base de datos externa, en base a una línea, calle principal e intersección pasadas por parámetro
     */
    public static List<Parada> SWRecuperarParadasPorLineaCalleEInterseccion(int codLinea, int codCalle, int codInterseccion)
        {
            // Result list, replaced by null on failure.
            List<Parada> listaParadas = new ArrayList<Parada>();

            SoapObject request;
            SoapSerializationEnvelope envelope;
            SoapPrimitive resultado;
            HttpTransportSE transporte;


            request = new SoapObject("http://soap.example/","RecuperarParadasPorLineaCalleEInterseccion");

            // The parameter names here (codigoLinea, codigoCalle, codigoInterseccion) differ from
            // the codigoLineaParada name used by the street and intersection requests, and they
            // must match the service's names exactly.
            request.addProperty("codigoLinea", codLinea);
            request.addProperty("codigoCalle", codCalle);
            request.addProperty("codigoInterseccion",codInterseccion);
            request.addProperty("usuario", "<usuario>");
            request.addProperty("clave", "<clave>");
            //El número 110 corresponde a la constante SoapEnvelope.VER11 (otras son: VER10 y VER12)
            envelope = new SoapSerializationEnvelope(110);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            transporte = new HttpTransportSE("http://paradas.example/moduloparadas/swparadas.asmx",30000);

            try
            {
                transporte.call("http://soap.example/RecuperarParadasPorLineaCalleEInterseccion", envelope);

                resultado = (SoapPrimitive)envelope.getResponse();

                String arrayString = resultado.toString();


                Gson gson = new Gson();

                PrincipalJson gsonObj = gson.fromJson(arrayString, PrincipalJson.class);

                // Stops arrive in the parada array. A missing array makes the loop throw and the
                // method return null.
                ParadaJson[] parada = gsonObj.getParada();

                for(int i = 0; i < parada.length;i++)
                {
                    // This three-argument constructor takes code, identifier and description in
                    // that order, unlike the five-argument call in SWRecuperarParadasCercanas,
                    // which puts description before identifier.
                    Parada unaParada= new Parada(parada[i].getCodigo(),parada[i].getIdentificador(), parada[i].getDescripcion());
                    listaParadas.add(unaParada);
                }
            }

            catch(Exception e)
            {
               // Null on any failure, without logging.
               listaParadas = null;
            }

            return listaParadas;
        }

    /*
       Método que recupera la lista de objetos ProximoArribo desde la base de datos externa, en base a una línea y un número de parada pasados por parámetro
       Informa sobre los próximos vehículos en llegar a la parada, junto con la ubicación del vehículo y de la parada
     */
    public static List<ProximoArribo> SWRecuperarProximosArribos(String idParada, int codLineaParada,  String localidad)
        {
            // Result list. It holds either real arrivals or a single sentinel element whose line
            // description carries a status code.
            List<ProximoArribo> listaProximosArribos = new ArrayList<ProximoArribo>();

            SoapObject request;
            SoapSerializationEnvelope envelope;
            SoapPrimitive resultado;
            HttpTransportSE transporte;

            request = new SoapObject("http://soap.example/","RecuperarProximosArribos");

            // Stop identifier, line code and the caller's locality are sent together with a fixed
            // application code of 24.
            request.addProperty("identificadorParada", idParada);
            request.addProperty("codigoLineaParada", codLineaParada);
            request.addProperty("codigoAplicacion",24);
            request.addProperty("localidad",localidad);
            request.addProperty("usuario", "<usuario>");
            request.addProperty("clave", "<clave>");

            //El número 110 corresponde a la constante SoapEnvelope.VER11 (otras son: VER10 y VER12)
            envelope = new SoapSerializationEnvelope(110);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            transporte = new HttpTransportSE("http://paradas.example/moduloparadas/swparadas.asmx",30000);

            try
            {
                transporte.call("http://soap.example/RecuperarProximosArribos", envelope);

                resultado = (SoapPrimitive)envelope.getResponse();

                String arrayString = resultado.toString();

                Gson gson = new Gson();

                PrincipalJson gsonObj = gson.fromJson(arrayString, PrincipalJson.class);

                // The arrivals array may be null. It is only touched after none of the status
                // messages below matches.
                ArribosJson[] arribo = gsonObj.getArribos();

                // A null status makes the first check throw, and the method then returns null.
                String mensajeestado = gsonObj.getMensajeEstado();

                // The checks run in order and the first match wins. A status such as "Sin datos
                // para la parada" contains "Sin datos", so the result is one element with line
                // description "-9" and empty bandera, arrival and coordinates.
                if(mensajeestado.contains("Sin datos"))
                {
                    String descripcionLinea ="-9";
                    String descripcionBandera = "";
                    String arribos = "";
                    String latitud = "";
                    String longitud = "";

                    ProximoArribo unProximoArribo = new ProximoArribo(descripcionLinea,descripcionBandera,arribos,latitud,longitud);
                    listaProximosArribos.add(unProximoArribo);
                }
                else if(mensajeestado.equals("Parada inexistente"))
                {
                    String descripcionLinea = "-4";
                    String descripcionBandera = "";
                    String arribos = "";
                    String latitud = "";
                    String longitud = "";

                    ProximoArribo unProximoArribo = new ProximoArribo(descripcionLinea,descripcionBandera,arribos,latitud,longitud);
                    listaProximosArribos.add(unProximoArribo);
                }
                else if (mensajeestado.contains("La parada no corresponde"))
                {
                    String descripcionLinea = "-3";
                    String descripcionBandera = "";
                    String arribos = "";
                    String latitud = "";
                    String longitud = "";

                    ProximoArribo unProximoArribo = new ProximoArribo(descripcionLinea,descripcionBandera,arribos,latitud,longitud);
                    listaProximosArribos.add(unProximoArribo);
                }
                else if(arribo.length > 0)
                {
                    for(int i = 0; i < arribo.length;i++)
                    {
                        // The seven-argument constructor also carries the stop's latitude and
                        // longitude, which the sentinel elements built with five arguments do not
                        // have.
                        ProximoArribo unProximoArribo = new ProximoArribo(arribo[i].getDescripcionLinea(),arribo[i].getDescripcionBandera(),arribo[i].getArribo(),arribo[i].getLatitud(),arribo[i].getLongitud(),arribo[i].getLatParada(),arribo[i].getLongParada());
                        listaProximosArribos.add(unProximoArribo);
                    }
                }
                else
                {
                    String descripcionLinea = "-9";
                    String descripcionBandera = "";
                    String arribos = "";
                    String latitud = "";
                    String longitud = "";

                    ProximoArribo unProximoArribo = new ProximoArribo(descripcionLinea,descripcionBandera,arribos,latitud,longitud);
                    listaProximosArribos.add(unProximoArribo);
                }
            }
            catch(Exception e)
            {
                // Any exception (transport, cast, JSON parsing, a null status or a null array)
                // makes the method return null.
                String descripcionLinea = "-1";
                String descripcionBandera = "";
                String arribos = "";
                String latitud = "";
                String longitud = "";

                ProximoArribo unProximoArribo = new ProximoArribo(descripcionLinea,descripcionBandera,arribos,latitud,longitud);
                listaProximosArribos.add(unProximoArribo);
                listaProximosArribos = null;
            }
            return listaProximosArribos;
        }

    /*
       Método que recupera la lista de objetos proximoArribo desde la base de datos externa, en base a una línea y un número de parada pasados por parámetro
       Informa sobre los próximos vehículos en llegar a la parada, leyendo los pertenecientes a paradas cercanas
     */
    public static List<ProximoArribo> SWRecuperarProximosArribosDesdeParadasCercanas(String idParada, int codLineaParada, String localidad)
        {
            // Result list with the same sentinel scheme as SWRecuperarProximosArribos.
            List<ProximoArribo> listaProximosArribos = new ArrayList<ProximoArribo>();

            SoapObject request;
            SoapSerializationEnvelope envelope;
            SoapPrimitive resultado;
            HttpTransportSE transporte;

             request = new SoapObject("http://soap.example/","RecuperarProximosArribosParaParadasCercanas");

            // The stop identifier is sent with a fixed company list of "260", application code 24
            // and locality "GODOY".
            request.addProperty("identificadorParada", idParada );
            request.addProperty("listaCodigosEmpresas","260");
            request.addProperty("codigoAplicacion", 24);
            request.addProperty("localidad", "GODOY");
            request.addProperty("usuario", "<usuario>");
            request.addProperty("clave", "<clave>");

            //El número 110 corresponde a la constante SoapEnvelope.VER11 (otras son: VER10 y VER12)
            envelope = new SoapSerializationEnvelope(110);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            transporte = new HttpTransportSE("http://paradas.example/moduloparadas/swparadas.asmx",30000);
            try
            {
                // SOAPAction matches the RecuperarProximosArribosParaParadasCercanas operation
                // named in the request.
                transporte.call("http://soap.example/RecuperarProximosArribosParaParadasCercanas", envelope);

                resultado = (SoapPrimitive)envelope.getResponse();

                String arrayString = resultado.toString();

                Gson gson = new Gson();

                PrincipalJson gsonObj = gson.fromJson(arrayString, PrincipalJson.class);

                ArribosJson[] arribo = gsonObj.getArribos();

                // The status is read after the array, but the array is only used if no status
                // check matches, so a null array is harmless when one does.
                String mensajeestado = gsonObj.getMensajeEstado();

                // Same mapping and order as the single-stop method: "Sin datos" gives -9, an exact
                // "Parada inexistente" gives -4, "La parada no corresponde" gives -3, real
                // arrivals come next and an empty array gives -9. Callers can therefore handle
                // both methods the same way.
                if(mensajeestado.contains("Sin datos"))
                {
                    String descripcionLinea = "-9";
                    String descripcionBandera = "";
                    String arribos = "";
                    String latitud = "";
                    String longitud = "";

                    ProximoArribo unProximoArribo = new ProximoArribo(descripcionLinea,descripcionBandera,arribos,latitud,longitud);
                    listaProximosArribos.add(unProximoArribo);
                }
                else if(mensajeestado.equals("Parada inexistente"))
                {
                    String descripcionLinea = "-4";
                    String descripcionBandera = "";
                    String arribos = "";
                    String latitud = "";
                    String longitud = "";

                    ProximoArribo unProximoArribo = new ProximoArribo(descripcionLinea,descripcionBandera,arribos,latitud,longitud);
                    listaProximosArribos.add(unProximoArribo);
                }
                else if (mensajeestado.contains("La parada no corresponde"))
                {
                    String descripcionLinea = "-3";
                    String descripcionBandera = "";
                    String arribos = "";
                    String latitud = "";
                    String longitud = "";

                    ProximoArribo unProximoArribo = new ProximoArribo(descripcionLinea,descripcionBandera,arribos,latitud,longitud);
                    listaProximosArribos.add(unProximoArribo);
                }
                else if(arribo.length >0)
                {

                    // One element per arrival, including the stop coordinates, in server order.
                    for(int i = 0; i < arribo.length;i++)
                    {
                        ProximoArribo unProximoArribo = new ProximoArribo(arribo[i].getDescripcionLinea(),arribo[i].getDescripcionBandera(),arribo[i].getArribo(),arribo[i].getLatitud(),arribo[i].getLongitud(),arribo[i].getLatParada(),arribo[i].getLongParada());
                        listaProximosArribos.add(unProximoArribo);
                    }
                }
                else
                {
                    String descripcionLinea = "-9";
                    String descripcionBandera = "";
                    String arribos = "";
                    String latitud = "";
                    String longitud = "";

                    ProximoArribo unProximoArribo = new ProximoArribo(descripcionLinea,descripcionBandera,arribos,latitud,longitud);
                    listaProximosArribos.add(unProximoArribo);
                }
            }
            catch(Exception e)
            {

                // Ends in a null return for any failure, like the single-stop method.
                String descripcionLinea = "-1";
                String descripcionBandera = "";
                String arribos = "";
                String latitud = "";
                String longitud = "";

                ProximoArribo unProximoArribo = new ProximoArribo(descripcionLinea,descripcionBandera,arribos,latitud,longitud);
                listaProximosArribos.add(unProximoArribo);                listaProximosArribos = null;
            }
            return listaProximosArribos;
        }

    /*
        Método que recupera desde la base de datos externa la lista de las paradas más cercanas que reciba como parámetro
        Busca las N paradas más cercanas a la posicion definida por los paramentros latitud y longitud
    */
    public static List<Parada> SWRecuperarParadasCercanas(String latitud, String longitud)
        {
            // Result list, replaced by null on failure.
            List<Parada> listaParadas = new ArrayList<Parada>();

            SoapObject request;
            SoapSerializationEnvelope envelope;
            SoapPrimitive resultado;
            HttpTransportSE transporte;

            request = new SoapObject("http://soap.example/", "RecuperarParadasMasCercanasPorLocalidadProvinciaPais");

            // The coordinates are forwarded as received, with a fixed company list, province and
            // country. How many stops come back is decided by the service.
            request.addProperty("latitud", latitud);
            request.addProperty("longitud", longitud);
            request.addProperty("listaCodigosEmpresa", "260");
            request.addProperty("descripcionProvincia", "SANTA FE");
            request.addProperty("descripcionPais", "ARGENTINA");
            request.addProperty("usuario", "<usuario>");
            request.addProperty("clave", "<clave>");

            //El número 110 corresponde a la constante SoapEnvelope.VER11 (otras son: VER10 y VER12)
            envelope = new SoapSerializationEnvelope(110);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            transporte = new HttpTransportSE("http://paradas.example/moduloparadas/swparadas.asmx",30000);
            try
            {
                 transporte.call("http://soap.example/RecuperarParadasMasCercanasPorLocalidadProvinciaPais", envelope);

                resultado = (SoapPrimitive)envelope.getResponse();

                String arrayString = resultado.toString();
                 Gson gson = new Gson();

                PrincipalJson gsonObj = gson.fromJson(arrayString, PrincipalJson.class);

                // Nearby stops use the same parada array as the line, street and intersection
                // lookup.
                ParadaJson[] parada = gsonObj.getParada();



                for(int i = 0; i < parada.length;i++)
                {
                    // The five-argument constructor takes code, description, identifier, main
                    // street and cross street in that order, which differs from the order used at
                    // the other stop lookup.
                    Parada unaParada = new Parada(parada[i].getCodigo(),parada[i].getDescripcion(),parada[i].getIdentificador(),parada[i].getCallePrincipal(),parada[i].getCalleInterseccion());
                    listaParadas.add(unaParada);
                }
            }

            catch(Exception e)
            {

                // Null on any failure, without logging.
                listaParadas = null;

            }
            return listaParadas;
        }

    /*
        Método que recupera la lista de objetos Recorrido desde la base de datos externa, en base a una línea pasada por parámetro
        Recorrido contiene la descripción, latitud y longitud de cada uno de los puntos por los que pasa la línea
     */
    public static List<ObjetoRecorrido> SWRecuperarRecorridos(int codLinea)
        {
            // Result list of route points in the order the service returns them.
            List<ObjetoRecorrido> listaRecorridos = new ArrayList<ObjetoRecorrido>();


            SoapObject request;
            SoapSerializationEnvelope envelope;
            SoapPrimitive resultado;
            HttpTransportSE transporte;

            request = new SoapObject("http://soap.example/","RecuperarRecorridoParaMapaAbrevYAmpliPorEntidadYLinea");

            // Only the line code and the credentials are sent.
            request.addProperty("codigoLineaParada", codLinea);
            request.addProperty("usuario", "<usuario>");
            request.addProperty("clave", "<clave>");

            //El número 110 corresponde a la constante SoapEnvelope.VER11 (otras son: VER10 y VER12)
            envelope = new SoapSerializationEnvelope(110);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            transporte = new HttpTransportSE("http://paradas.example/moduloparadas/swparadas.asmx",30000);

            try
            {
                transporte.call("http://soap.example/RecuperarRecorridoParaMapaAbrevYAmpliPorEntidadYLinea", envelope);

                resultado = (SoapPrimitive)envelope.getResponse();

                String arrayString = resultado.toString();


                Gson gson = new Gson();

                PrincipalJson gsonObj = gson.fromJson(arrayString, PrincipalJson.class);

                // Route points arrive in the puntos array. A missing array makes the loop throw
                // and the method return null.
                PuntosJson[] punto = gsonObj.getPuntos();

                for( int i = 0; i < punto.length;i++)
                {
                    // Latitude and longitude arrive as strings and are parsed with
                    // Double.parseDouble, so "-32.95" becomes -32.95. One malformed point fails
                    // the whole route.
                    ObjetoRecorrido recorrido = new ObjetoRecorrido(punto[i].getDescripcion(), Double.parseDouble(punto[i].getLatitud()),Double.parseDouble(punto[i].getLongitud()));
                    listaRecorridos.add(recorrido);
                }


            }
            catch(Exception e)
            {
                 // Null on any failure, without logging.
                 listaRecorridos = null;

            }
            return listaRecorridos;
        }

    /**
     * Returns "Sin datos" when the argument is exactly the text "anyType{}", which is how ksoap2
     * prints an empty element, and otherwise returns the argument unchanged. A null argument
     * throws NullPointerException.
     */
    private static String validarAnyType(String dato)
    {
        if(dato.equals("anyType{}"))
        {
            dato = "Sin datos";
            return dato;
        }
        else{
            return dato;
        }
    }



}
