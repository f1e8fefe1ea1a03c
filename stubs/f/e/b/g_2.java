// Stand-in for the vendor one-click ("universe") login SDK, obfuscated as f.e.* (vendor not identified,
// not on a registry): the SDK type a selection callback receives. No member of it is used.
package f.e.b;

public class g_2 {
}
