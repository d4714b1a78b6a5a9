package e.d.a.a.d;

/**
 * Stand-in for the China Mobile (CM) one-click login SDK's page holder. Only its nested dismiss
 * listener is used: the SDK calls it when it closes its login page (e.d.a.a.a.h_2#quitAuthActivity).
 */
public class n {
    public interface a_2 {
        void a();
    }
}
