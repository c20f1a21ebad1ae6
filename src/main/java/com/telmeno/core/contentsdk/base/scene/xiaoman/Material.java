package com.telmeno.core.contentsdk.base.scene.xiaoman;

/**
 * 小满入口的素材（由场景模块填充）
 */
public class Material {
}
