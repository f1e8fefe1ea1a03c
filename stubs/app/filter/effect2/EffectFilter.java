// Stand-in for the effect render filter of the vendor GL filter framework (project.android.imageprocessing), which
// no registry serves. Plain: it keeps the resource type it is given; frames pass through unchanged.
package app.filter.effect2;

public class EffectFilter extends q.a.a.g.b_2 {
    public int resourceType;

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}
