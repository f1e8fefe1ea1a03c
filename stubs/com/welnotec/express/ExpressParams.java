// Stand-in for the expression detector parameters of the vendor face/body CV SDK (MMCV-like, renamed "welnotec"),
// which no registry serves.
package com.welnotec.express;

import com.welnotec.BaseParams;

public class ExpressParams extends BaseParams {
}
