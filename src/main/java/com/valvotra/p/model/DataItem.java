package com.valvotra.p.model;

/**
 * An origami entry; it has the post's shape.
 */
public class DataItem extends Item {
}
