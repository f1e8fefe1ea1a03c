// Stand-in for the vendor Doki media SDK (com.talvetra.doki), not on a registry: a makeup layer's metadata.json
// (no field of it is read by the app).
package com.talvetra.doki.media.entity;

public class MakeMetaData {
}
