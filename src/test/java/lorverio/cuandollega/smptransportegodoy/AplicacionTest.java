/*
 * Boots the app under Robolectric, which creates the Application class named in the manifest and
 * runs its onCreate. The test then checks that this instance is an Aplicacion and is the very
 * object ServicioWebSoap keeps as its context.
 */
package lorverio.cuandollega.smptransportegodoy;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import lorverio.cuandollega.smptransportegodoy.servidor.ServicioWebSoap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AplicacionTest {

    @Test
    public void elInicioPreparaElServicioWeb()
    {
        Application aplicacion = RuntimeEnvironment.getApplication();
        assertTrue(aplicacion instanceof Aplicacion);
        assertSame(aplicacion, ServicioWebSoap.getContext());
    }
}
