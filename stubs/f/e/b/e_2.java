// Stand-in for the vendor one-click ("universe") login SDK, obfuscated as f.e.* (vendor not identified,
// not on a registry): receives a login result.
package f.e.b;

public interface e_2 {
    void a(f_2 loginResult);
}
