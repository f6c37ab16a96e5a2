package org.andengine.opengl.vbo;

/** Stand-in for the game's engine: the vertex buffer manager that shapes are built with; holds nothing here. */
public class VertexBufferObjectManager {
}
