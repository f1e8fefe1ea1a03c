// Stand-in for the detection listener type of the vendor media SDK's CV layer, which no registry serves: the type
// CallbackHolder keeps its listeners under (it calls no member of it).
package app.audio.codec;

public interface DetectListener {
}
