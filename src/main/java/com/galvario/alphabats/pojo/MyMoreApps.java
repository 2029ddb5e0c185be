package com.galvario.alphabats.pojo;

/**
 * Type of MainActivity's moreApp fields, which nothing fills yet.
 */
public class MyMoreApps {
}
