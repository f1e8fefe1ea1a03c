// Stand-in for SimpleCementAdapter of the vendor adapter framework "Cement" (f.m.a.a.a), which no registry serves:
// the plain adapter whose list the caller replaces (see g_2).
package f.m.a.a.a;

public class i_2 extends b_2 {
}
