package lorverio.cuandollega.smptransportegodoy.controlador;

import android.content.Context;

/*
   Única instancia del administrador de datos de la aplicación, creada sobre el contexto de la aplicación
 */
public class DatabaseManager {
    private static DatabaseManager instancia;

    private Context context;

    private DatabaseManager(Context context)
    {
        this.context = context;
    }

    public static synchronized void init(Context context)
    {
        if (instancia == null)
        {
            instancia = new DatabaseManager(context.getApplicationContext());
        }
    }
}
