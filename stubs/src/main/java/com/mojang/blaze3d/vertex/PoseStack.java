// Stand-in for Mojang's PoseStack: a stack of 2D poses (scale x, y then translate x, y).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Only 2D scale and offset per pose, ignoring z, unlike Mojang's 3D matrices.
 */
public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {1, 1, 0, 0});
    }

    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    public void m_85849_() {
        poses.pop();
    }

    public void m_85841_(float x, float y, float z) {
        float[] p = poses.peek();
        p[0] *= x;
        p[1] *= y;
    }

    public void m_252880_(float x, float y, float z) {
        float[] p = poses.peek();
        p[2] += p[0] * x;
        p[3] += p[1] * y;
    }

    public float[] apply(float x, float y) {
        float[] p = poses.peek();
        return new float[] {p[0] * x + p[2], p[1] * y + p[3]};
    }
}
