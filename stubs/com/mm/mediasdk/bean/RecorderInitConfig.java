// Stand-in for the recorder's start-up settings of the vendor media/recorder SDK ("mediasdk"), which no registry
// serves.
package com.mm.mediasdk.bean;

public class RecorderInitConfig {
}
