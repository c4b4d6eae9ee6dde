package ixravia.cn.vcfilm.base.bean.redpackages;

import java.io.Serializable;

public class Reds implements Serializable {
}
