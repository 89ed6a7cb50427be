package com.galritro.app;

// Empty marker class.
public class DataBindingTriggerClass {
}
