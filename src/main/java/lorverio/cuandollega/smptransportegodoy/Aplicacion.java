package lorverio.cuandollega.smptransportegodoy;

import android.app.Application;

import lorverio.cuandollega.smptransportegodoy.servidor.ServicioWebSoap;

/*
   Inicio de la aplicación: prepara el acceso al servicio web
 */
public class Aplicacion extends Application {

    @Override
    public void onCreate()
    {
        super.onCreate();
        new ServicioWebSoap(this);
    }
}
