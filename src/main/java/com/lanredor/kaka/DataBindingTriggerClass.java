package com.lanredor.kaka;

import androidx.databinding.BindingBuildInfo;

/**
 * Annotated with {@link BindingBuildInfo} so that the Data Binding annotation processor runs.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
